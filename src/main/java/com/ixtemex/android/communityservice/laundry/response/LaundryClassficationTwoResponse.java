/*
 * Typed response wrapper binding BaseResponse's data payload to an ArrayList of
 * LaundryClassficationTwoEntity, so callers receive the second-level entries already typed.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationTwoEntity;

import java.util.ArrayList;

/**
 * 洗衣分类二级
 *
 */
public class LaundryClassficationTwoResponse extends BaseResponse<ArrayList<LaundryClassficationTwoEntity>> {

	private static final long serialVersionUID = 853541944334619946L;

}
