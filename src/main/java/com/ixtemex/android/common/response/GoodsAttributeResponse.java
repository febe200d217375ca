/*
 * Reply whose data is a list of GoodsAttribute entries, with status and error fields inherited.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.GoodsAttribute;

import java.util.ArrayList;

public class GoodsAttributeResponse extends BaseResponse<ArrayList<GoodsAttribute>> {

	private static final long serialVersionUID = -6542779303178819259L;

}
