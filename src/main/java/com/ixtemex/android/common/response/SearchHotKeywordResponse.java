/*
 * Reply whose data is a list of keyword strings; Serializable is also inherited from BaseResponse.
 */
package com.ixtemex.android.common.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门关键字
 */
public class SearchHotKeywordResponse extends BaseResponse<ArrayList<String>> implements Serializable{

	private static final long serialVersionUID = -239351618231238523L;

}
