/*
 * A blocking progress dialog: taps outside it do not close it, and release stops the shared
 * location helper so no lookup outlives the page that showed it.
 */
package com.ixtemex.android.app.community;

import android.content.Context;

import com.ixtemex.android.R;
import com.ixtemex.android.app.community.nearby.LocationHelper;
import com.ixtemex.android.parent.dialog.BaseDialog;

/**
 * Progress dialog shown while the nearby community list locates the user again.
 */
public class CommunityLocationReloadDialog extends BaseDialog {

	public CommunityLocationReloadDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.community_location_reload_dialog);
	}

	/**
	 * Stops a location request still running for this dialog; called when its page goes away.
	 */
	public void release() {
		// This stops the process-wide LocationHelper instance, so any request it is running ends
		// here, not only one this dialog started.
		LocationHelper.getInstance().stop();
	}
}
