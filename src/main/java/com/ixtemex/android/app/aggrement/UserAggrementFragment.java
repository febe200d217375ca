/*
 * Shows the user agreement page bundled in the app's assets inside the shared web-content screen,
 * once the base view setup has run.
 */
package com.ixtemex.android.app.aggrement;

import android.os.Bundle;
import android.view.View;

import com.ixtemex.android.R;
import com.ixtemex.android.app.web.WebContentFragment;

public class UserAggrementFragment extends WebContentFragment {


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_user_aggrement);
		setContentUrl("file:///android_asset/userAgreement.html");

	}
}
