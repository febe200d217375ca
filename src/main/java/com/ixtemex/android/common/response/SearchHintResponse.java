/*
 * Reply whose data is a list of hint strings; Serializable is also inherited from BaseResponse.
 */
package com.ixtemex.android.common.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品搜索框内提示
 */
public class SearchHintResponse extends BaseResponse<ArrayList<String>> implements Serializable{

	private static final long serialVersionUID = -336271983269171014L;

}
