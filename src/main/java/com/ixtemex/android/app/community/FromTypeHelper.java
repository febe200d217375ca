/*
 * Maps a from type to a code: FROM_LAUNDRY gives "1"; anything else, null or empty included, gives
 * an empty string.
 */
package com.ixtemex.android.app.community;

import android.text.TextUtils;

public class FromTypeHelper {
	public static final String FROM_LAUNDRY = "from_laundry";
	public static final String FROM_OTHER = "from_other";

	public static String getFromTypeCode(String fromType) {
		if(!TextUtils.isEmpty(fromType) && (FROM_LAUNDRY.equals(fromType))) {
			return "1";
		}else {
			return  "";
		}
	}

}
