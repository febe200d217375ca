/*
 * Reply whose data is a list of Classfication entries, with success checked through
 * BaseResponse.isSuccess.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Classfication;

import java.util.ArrayList;

/*
 * 获取分类列表
 */
public class ClassficationResponse extends BaseResponse<ArrayList<Classfication>> {

	private static final long serialVersionUID = 4055980116021679095L;

}
