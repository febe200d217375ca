/*
 * Runs the first-launch community step. It shows a status text, listens for the location
 * broadcasts, and once the location is known or has failed opens CommunitySelectNearbyFragment,
 * passing the matching city id when one is found. A guard flag keeps that page from opening twice,
 * for example when the location was already loaded at view creation and a broadcast still arrives;
 * the button clears the flag to open it again. When the nearby page returns a result, the home
 * page opens and the activity finishes. The receiver is registered in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.ixtemex.android.app.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.entity.LocateInfo;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.fragment.FragmentCallBack;

/**
 * First page after install: waits for the location, then opens the nearby community list; once a
 * community is chosen the home page opens.
 */
public class CommunityLocationFragment extends IxtemexFragment implements View.OnClickListener {

	TextView statusText;
	boolean selectionOpened = false;

	BroadcastReceiver locateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On failure the status text changes first, but the selection page opens in either
			// case so the user can still pick by hand.
			if ("Action_LocateInfo_Data_Loaded_Faile".equals(intent.getAction())) {
				statusText.setText(R.string.community_location_fail_text);
			}
			openCommunitySelection();
		}
	};

	/** the nearby page reports here once a community was confirmed */
	FragmentCallBack selectionCallback = new FragmentCallBack() {
		@Override
		public void onResult(Object result) {
			Activity activity = getActivity();
			// A result that arrives after the fragment has left its activity is ignored, which
			// avoids a null activity.
			if (activity != null) {
				PageNavigator.openHomePage(activity);
				activity.finish();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null parent ignores the root layout params of the layout file.
		return inflater.inflate(R.layout.community_location_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.community_title_text);
		setTitleBarLeftBtnVisible(false);
		statusText = (TextView) findViewById(R.id.tv_location_status);
		findViewById(R.id.btn_select_community).setOnClickListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_LocateInfo_Data_Loaded");
		filter.addAction("Action_LocateInfo_Data_Loaded_Faile");
		// This registration is paired with the unregister in onDestroyView; moving one without the
		// other would leak the receiver or make the unregister throw.
		getContext().registerReceiver(locateReceiver, filter);
		// the location was started by the splash page and may be done already
		if (LocateInfoStore.isLocateInfoLoaded()) {
			openCommunitySelection();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_select_community) {
			// Clearing the guard lets the user reopen the selection page after it has been shown
			// once.
			selectionOpened = false;
			openCommunitySelection();
		}
	}

	private void openCommunitySelection() {
		if (selectionOpened) {
			return;
		}
		selectionOpened = true;
		Bundle bundle = new Bundle();
		// Without a matching city the bundle stays empty and the nearby page gets no city id.
		City city = findLocatedCity();
		if (city != null) {
			bundle.putString("key_city_data_id", city.getCityId());
		}
		startFragment(CommunitySelectNearbyFragment.class, bundle, selectionCallback);
	}

	/** the open city whose name matches the located city, or null */
	private City findLocatedCity() {
		LocateInfo locateInfo = LocateInfoStore.getLocateInfo();
		if (locateInfo == null || TextUtils.isEmpty(locateInfo.city)) {
			return null;
		}
		// The located city's name is matched against the known cities; no match gives null.
		return CellIdProvider.findCityByName(locateInfo.city);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getContext().unregisterReceiver(locateReceiver);
	}
}
