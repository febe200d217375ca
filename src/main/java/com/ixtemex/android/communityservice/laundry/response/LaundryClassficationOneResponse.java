/*
 * Typed server response whose data payload is an ArrayList of LaundryClassficationOneEntity,
 * binding BaseResponse's generic data slot to that list type.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationOneEntity;

import java.util.ArrayList;

public class LaundryClassficationOneResponse extends
		BaseResponse<ArrayList<LaundryClassficationOneEntity>> {

	private static final long serialVersionUID = 853541944334619946L;
}
