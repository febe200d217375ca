/*
 * Lets the user pick a city from the cached open-city list, filtered by the community-from type
 * passed in the arguments. After the view is created the adapter is filled from CellIdProvider. If
 * that cache is empty, a work-thread message starts cityLoader, and a successful response is
 * posted to the UI thread, cached and shown. Tapping a row or a tagged locate container stores the
 * city, notifies CityChangeNotifier and the fragment callback, then finishes. On a new install,
 * leaving by back or the title-bar button reports the preselected city.
 */
package com.ixtemex.android.app.community;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.response.CityResponse;
import com.ixtemex.android.parent.IxtemexFragment;
import com.evrozo.framework.core.network.listener.SuccessListener;

import java.util.ArrayList;

public class CitySelectFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	private static final String TAG = CitySelectFragment.class.getName();
	private static final int MSG_CITIES_LOADED = 0;
	@InjectView(R.id.lv_open_city)
	ListView lv_open_city_listView;
	CityListAdapter cityAdapter;
	CityListRequest cityLoader;
	City selectedCity;
	String communityFromType;
	boolean cityChosen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them selectedCity and communityFromType stay null.
		if(getArguments()!=null){
			String cid = getArguments().getString("key_city_data_id");
			if(!TextUtils.isEmpty(cid)) {
				City ct = CellIdProvider.findCityById(cid);
				// An id not found by CellIdProvider leaves selectedCity null, so no row is marked
				// and new-install exits report nothing.
				if (ct != null) selectedCity = ct;
			}
			communityFromType = getArguments().getString("key_community_from_type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.city_select_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_select_city);
		requestPageMainData();
		cityAdapter = new CityListAdapter(getContext());
		// Shows whatever is cached right away; the list may be empty until the network result
		// reaches setCityList.
		cityAdapter.setDatas(CellIdProvider.filterCitiesByFromType(CellIdProvider.getOpenCityList(),communityFromType));
		cityAdapter.setSelectedCityName(selectedCity!=null?selectedCity.getCityName():"");
		lv_open_city_listView.setAdapter(cityAdapter);
		lv_open_city_listView.setOnItemClickListener(this);
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		cityLoader = new CityListRequest();
	}
	@Override
	protected void requestPageMainData() {
		super.requestPageMainData();
		if(CellIdProvider.getOpenCityList().isEmpty()){
			// Only an empty cache triggers a load; Integer.MAX_VALUE is the code
			// handleWorkThreadMessage answers by running cityLoader.
			getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
		}
	}
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// MSG_CITIES_LOADED is posted only by cityCallback, with the response data in obj.
		if(msg.what == MSG_CITIES_LOADED){
			ArrayList<City> list = (ArrayList<City>)msg.obj;
			if(list!=null) {
				setCityList(list);
			}
		}
	}
	private void setCityList( ArrayList<City> list ){
		if(list!=null){
			// The full list is cached before filtering, so the cache keeps every open city while
			// the adapter shows only those matching communityFromType.
			CellIdProvider.saveOpenCityList(list);
			cityAdapter.setDatas(CellIdProvider.filterCitiesByFromType(list, communityFromType));
			cityAdapter.notifyDataSetChanged();
		}
	}
	private void highlightLocatedCity(){
		String locatCityName = LocateInfoStore.getLocateInfo().city;
		ArrayList<City> list = cityAdapter.getDatas();
		for(City city:list){
			if(locatCityName!=null && locatCityName.contains(city.areaName)){
				
			}
		}
	}
	/**
	 * Instead of touching the adapter, the data is handed to the UI-thread handler; null or
	 * unsuccessful responses are dropped without any message.
	 */
	SuccessListener<CityResponse> cityCallback = new SuccessListener<CityResponse>(){
		@Override
		public void onSuccess(CityResponse response) {
			if(response!=null&&response.isSuccess()){
				Message msg = new Message();
				msg.obj = response.data;
				msg.what = MSG_CITIES_LOADED;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if(msg.what==Integer.MAX_VALUE){
			cityLoader.execute(getContext(), null, cityCallback, null);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(parent.getId()==R.id.lv_open_city){
			// finishFragment runs even when getItem returns null, so any tap closes the picker.
			City city = (City)cityAdapter.getItem(position);
			if( city!=null ){
				onCitySelected(city);
			}
			finishFragment();
		}
	}
	
	/**
	 * Null is ignored, which matters on back navigation when nothing was preselected; the city is
	 * stored before the fragment callback sees it.
	 */
	private void onCitySelected(City city ){
		if( city!=null ){
			cityChosen = true;
			saveSelectedCity(city);
			onFragmentCallBackAction(city);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.locate_community_container){
			// The container carries its City in the view tag; an untagged container only closes
			// the fragment.
			City city = (City) v.getTag();
			if( city!=null ){
				onCitySelected(city);
			}
			finishFragment();
		}
	}
	@Override
	protected void onTitleBarLeftBtnClick(View v) {
		//首次使用时，离开前把当前城市作为选择结果返回
		if (AppSettings.isNewInstall()) {
			onCitySelected(selectedCity);
		}
		super.onTitleBarLeftBtnClick(v);
	}
	@Override
	public boolean onBackPressed() {
		// Same new-install rule as the title-bar button, applied before the default back handling
		// decides the return value.
		if (AppSettings.isNewInstall()) {
			onCitySelected(selectedCity);
		}
		return super.onBackPressed();
	}
	private void saveSelectedCity( City city ){
		if( city!=null ){
			// Updates the local choice and the adapter's marked name; notifyDataSetChanged is not
			// called here.
			selectedCity = city;
			// 0L is passed as the second argument to setSelectedCity together with the city.
			CityChangeNotifier.getInstance().setSelectedCity(city, 0L);
			cityAdapter.setSelectedCityName(city.getCityName());
		}
	}



}
