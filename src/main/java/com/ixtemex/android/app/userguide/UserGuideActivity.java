/*
 * Works as a pass-through launch screen. On creation it closes itself and starts the next screen,
 * which depends on whether the app is a new install.
 */
package com.ixtemex.android.app.userguide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.activity.FreeHandInjectableActivity;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.FirstCommunityActivity;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.util.PageNavigator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UserGuideActivity extends FreeHandInjectableActivity {
	@InjectView(R.id.viewpager_splash)
	protected ViewPager viewpager_splash;
	UserGuideAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() only marks the activity to close once onCreate returns, so navigateToNext still
		// runs and can start the next activity from this context.
		finish();
		navigateToNext();
	}

	private void initViewPager() {
		adapter = new UserGuideAdapter(this);
		viewpager_splash.setAdapter(adapter);
		viewpager_splash.setOffscreenPageLimit(2);
	}

	/**
	 * A new install goes to FirstCommunityActivity, and any other launch opens the home page
	 * through PageNavigator.
	 */
	private void navigateToNext() {
		if (AppSettings.isNewInstall()) {
			startActivity(new Intent(this, FirstCommunityActivity.class));
		} else {
			PageNavigator.openHomePage(this);
		}

	}

}
