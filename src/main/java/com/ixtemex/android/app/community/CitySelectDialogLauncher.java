/*
 * Builds a CitySelectDialog for the given city, source and fragment callback, pins its window
 * position to (0, 0) and shows it.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.view.View;

import com.ixtemex.android.parent.fragment.FragmentCallBack;

public class CitySelectDialogLauncher {

	public static void showCitySelectDialog(Context ctx, String cityId, String from, FragmentCallBack callBack, View anchorView) {
		CitySelectDialog dialog = new CitySelectDialog(ctx, cityId, from, callBack);
		dialog.setWindowPosition(0, 0);
		dialog.show();
	}

	
}
