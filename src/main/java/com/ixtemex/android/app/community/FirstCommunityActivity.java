/*
 * Shows CommunityLocationFragment full screen on creation. Back at the root record, where group
 * and child index are both 0, marks the app as not running, finishes and kills its own process;
 * any deeper record uses normal back handling.
 */
package com.ixtemex.android.app.community;

import android.os.Bundle;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppState;
import com.ixtemex.android.parent.IxtemexFrameworkActivity;
import com.ixtemex.android.parent.backstack.FragmentRecord;

public class FirstCommunityActivity extends IxtemexFrameworkActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_community_activity);
		removeChildRecords();
	}

	private void removeChildRecords() {
		replaceFullScreenFragment(CommunityLocationFragment.class, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stale fragments are removed after the framework's own teardown.
		removeStaleFragments();
	}
	
	@Override
	public void onRecordChanged(FragmentRecord fragmentRecord) {
	}
	
	@Override
	public void onBackPressed() {
		FragmentRecord fragmentRecord = getTopRecord();
		if(fragmentRecord.groupIndex == 0 && fragmentRecord.childIndex == 0) {
			AppState.setRunning(false);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			com.umeng.a.c_2.e(this);
		}else {
			super.onBackPressed();
		}
	}
}
