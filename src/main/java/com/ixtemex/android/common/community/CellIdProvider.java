/*
 * Keeps the user's current city and community (cell), plus each city's district and community
 * lists. These are persisted as JSON through CommunityStore and as rows through CommunityDaoUtil,
 * and communities are cached in memory grouped by district name. loadCommunities first rebuilds
 * that cache from the database on BackgroundExecutor, then asks the server for the city's list,
 * passing the stored update time. A successful reply is written to the store and the database and
 * merged into the cache, and an entry that matches the current cell id or name is re-saved as the
 * current community. The methods that change the cache synchronize on the class lock, while the
 * readers of stored values do not. Selection goes through setCommunityForCity, which saves only
 * when the cell id differs, then starts SplashManager and notifies listeners after a delay.
 */
package com.ixtemex.android.common.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.BackgroundExecutor;
import com.ixtemex.android.app.community.CityCommunityCallback;
import com.ixtemex.android.app.community.CommunityListRequest;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.FromTypeHelper;
import com.ixtemex.android.app.community.PageLifecycle;
import com.ixtemex.android.app.community.PerfLogger;
import com.ixtemex.android.app.splash.SplashManager;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.dao.utils.CommunityDaoUtil;
import com.ixtemex.android.common.entity.LocateInfo;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.common.response.CommunityResonse;
import com.ixtemex.android.common.response.UserAccountResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CellIdProvider {

	private static final String TAG = CellIdProvider.class.getName();

	private final static String DEFAULT_CITY_ID = "76";
	private final static String DEFAULT_CITY_NAME = "广州";
	private final static String DEFAULT_PROVINCE_ID = "6";
	private final static String DEFAULT_PROVINCE_NAME = "广东";
	private final static String DEFAULT_CELL_ID = "6";

	/**
	 * Keyed by district name, not id, so two districts with the same name share one entry. Each
	 * value is the live list handed out by getCommunitiesByDistrict, and every access is meant to
	 * happen under the class lock.
	 */
	private static HashMap<String, ArrayList<Community>> districtCommunities = new HashMap<String, ArrayList<Community>>();

	public synchronized static void saveCommunities(String cityid,
			CommunityResonse response) {
		if (response == null || response.data == null) {
			return;
		}
		// An unknown city id makes the whole call a no-op, so nothing is stored or merged.
		City city = CellIdProvider.findCityById(cityid);
		if (city != null) {
			PerfLogger.logElapsed("saveCommunityList");
			saveCommunitiesForCity(city, response);
			// After the write, the cache is rebuilt from every database row for the city, not only
			// from the rows in this reply.
			reloadCommunitiesFromDb(city);
			PerfLogger.logElapsed("saveCommunityList getCommunityFromDB Finish");

			if (!CollectionUtils.isEmpty(response.data.list)) {
				for (CommunityResonse.CommunityResonseListData data : response.data.list) {
					if (!CollectionUtils.isEmpty(data.areaList)) {
						for (Community community : data.areaList) {
							if (null != community) {
								// Either the id or the name is enough to match. Every match calls
								// setCurrentCommunity, so with several matches the last one wins,
								// and each call restarts the splash and schedules another listener
								// notification. Since getCellId falls back to the default id, a
								// match can happen even when nothing was ever selected.
								if (getCellId().equals(community.cellId)
										|| getCellName().equals(
												community.cellName)) {
									setCurrentCommunity(data.areaName, community);
								}
							}
						}
					}
				}
			}
		}
	}

	public synchronized static void saveCommunitiesForCity(City city,
			CommunityResonse response) {
		if (response == null || response.data == null || city == null)
			return;
		// The city's parentId is passed as the province id, and saveCommunitiesToDb returns
		// silently when it is empty.
		saveCommunitiesToDb(city.getCityId(), city.parentId, response);
	}

	public synchronized static void saveCommunitiesToDb(String cityid,
			String provinceid, CommunityResonse response) {
		if (response == null || response.data == null
				|| TextUtils.isEmpty(cityid) || TextUtils.isEmpty(provinceid)) {
			return;
		}
		ArrayList<Community> communitylist = new ArrayList<Community>();
		ArrayList<District> districtlist = new ArrayList<District>();
		for (CommunityResonse.CommunityResonseListData data : response.data.list) {
			if (data.areaList != null) {
				for (Community commmunity : data.areaList) {
					if (null == commmunity) {
						continue;
					}
					// The reply carries district, city and province only at district level, so
					// each community is stamped here. mergeIntoCache groups by areaId.
					commmunity.areaId = data.areaId;
					commmunity.CityId = cityid;
					commmunity.ProvinceId = provinceid;
					commmunity.fullPinyin = normalizePinyin(commmunity.fullPinyin);
					commmunity.simplePinyin = normalizePinyin(commmunity.simplePinyin);

					// firstLetter is chosen in this order: the given letter, normalized; else the
					// first char of the normalized simple pinyin; else "#". Example: an empty
					// firstLetter with simplePinyin " g z" becomes "GZ", which gives "G".
					if (!TextUtils.isEmpty(commmunity.firstLetter))
					{
						commmunity.firstLetter = normalizePinyin(commmunity.firstLetter);
					} else if (!TextUtils.isEmpty(commmunity.simplePinyin))
					{
						commmunity.firstLetter = String.valueOf(commmunity.simplePinyin.charAt(0));
					} else {
						commmunity.firstLetter = "#";
					}

					communitylist.add(commmunity);
				}

				// One District is built for each entry with a non-null areaList, even an empty
				// one. communityCount is the raw list size, which includes skipped nulls: an
				// areaList of 3 with one null gives "3", but only 2 communities are added.
				District district = new District();
				district.areaId = data.areaId;
				district.areaName = data.areaName;
				district.communityCount = String.valueOf(data.areaList.size());
				districtlist.add(district);
			}
		}
		// The stored district list is replaced only when this reply has at least one district.
		// Otherwise the earlier list is kept.
		if (districtlist.size() > 0) {
			saveDistrictList(cityid, districtlist);
		}
		PerfLogger.logElapsed("saveCommunityList setDistrictList");
		// The cache is merged, and the loaded broadcast sent, before the database insert.
		// Broadcast receivers may therefore read the cache before the rows exist in the database.
		mergeIntoCache(districtlist,communitylist);
		PerfLogger.logElapsed("saveCommunityList updateCommunityMapData");
		CommunityDaoUtil.insertCommunityList(cityid, provinceid, communitylist);
		PerfLogger.logElapsed("saveCommunityList insertCommunityList");
	}

	/**
	 * Does nothing, and sends no broadcast, unless both lists are non-empty. It first empties the
	 * listed districts' entries, so merging the same data twice does not duplicate it. A community
	 * whose areaId matches none of the given districts is dropped.
	 */
	public synchronized static void mergeIntoCache(List<District> districtlist,List<Community> communitylist) {
		if(!CollectionUtils.isEmpty(districtlist) && !CollectionUtils.isEmpty(communitylist)){
			clearDistrictCommunities(districtlist);

			for (Community community : communitylist) {
				// This is a linear search for each community, so the merge costs communities ×
				// districts comparisons.
				District district = findDistrictInList(community.areaId,districtlist);
				if(district!=null){
					ArrayList<Community> districtcommunities;
					if(districtCommunities.containsKey(district.areaName)){
						districtcommunities = districtCommunities.get(district.areaName);
					}else{
						districtcommunities = new ArrayList<Community>();
						districtCommunities.put(district.areaName, districtcommunities);
					}
					districtcommunities.add(community);
				}
			}
			
			IxtemexApplication.getInstance().sendBroadcast(new Intent("action_district_and_community_data_loaded"));
		}
	}
	
	/**
	 * This returns the live cached list, which a concurrent merge may be modifying; callers that
	 * iterate it should hold the class lock.
	 */
	public synchronized static ArrayList<Community> getCommunitiesByDistrict(String areaName) {
		return districtCommunities.get(areaName);
	}

	public synchronized static void reloadCommunitiesFromDb(City city){
		// With no stored districts, nothing is cleared and mergeIntoCache returns early. The city
		// must be non-null, because it is dereferenced at once.
		ArrayList<District> districtlist = getDistrictList(city.getCityId());
		clearDistrictCommunities(districtlist);
		ArrayList<Community> communityInDB = CommunityDaoUtil.getAllCommunitys(city.getCityId(), city.parentId);
		mergeIntoCache(districtlist, communityInDB);
	}

	public synchronized static void clearCityDistricts(City city){
		ArrayList<District> districtlist = getDistrictList(city.getCityId());
		clearDistrictCommunities(districtlist);
	}

	public synchronized static void clearDistrictCommunities(List<District> districtlist){
		if(!CollectionUtils.isEmpty(districtlist)){
			for (District district : districtlist) {
				if(district!=null){
					// A removed list is also cleared, because callers of getCommunitiesByDistrict
					// may still hold it. They then see it empty instead of stale.
					ArrayList<Community> districtCommunityList = districtCommunities.remove(district.areaName);
					if(null != districtCommunityList){
						districtCommunityList.clear();
					}
				}
			}
		}
	}
	
	/**
	 * Copies the hot entries while holding the class lock, so the returned list is independent of
	 * later merges. Hot means isHot equals 1, and a null isHot counts as not hot. An unknown
	 * district gives an empty list.
	 */
	public static ArrayList<Community> getHotCommunities(String areaName){
		
		ArrayList<Community> hotCommunityList = new ArrayList<Community>();
		synchronized (CellIdProvider.class) {
		List<Community> districtCommunityList = getCommunitiesByDistrict(areaName);
		
		if(null != districtCommunityList){
			for (Community community : districtCommunityList) {
				if(community != null && community.isHot != null && community.isHot == 1)
				{
					hotCommunityList.add(community);
				}
			}
		}
		}
		
		return hotCommunityList;
	}
	
	/**
	 * 返回城市的片区列表
	 */
	public static ArrayList<District> getDistrictList(String cityid) {
		ArrayList<District> districts = new ArrayList<District>();
		String json = CommunityStore.getInstance().getDistrictListJson(cityid);
		if (!TextUtils.isEmpty(json)) {
			districts = JsonUtil.fromJson(json, new TypeToken<ArrayList<District>>() {
			});
		}
		if (null == districts) {
			districts = new ArrayList<District>();
		}
		return districts;
	}

	private static void saveDistrictList(String cityid,
			ArrayList<District> districtlist) {
		// This replaces the whole stored list for the city. Merging it with the earlier list is
		// not done here.
		if(districtlist!=null && districtlist.size()>0){
			String cellmapjson = JsonUtil.toJson(districtlist, new TypeToken<ArrayList<District>>() {
			}.getType());
			CommunityStore.getInstance().saveDistrictListJson(cityid,cellmapjson);
		}
	}
	
	/**
	 * 返回已开通的城市
	 */
	public static ArrayList<City> getOpenCityList() {
		ArrayList<City> citylist = new ArrayList<City>();
		String json = CommunityStore.getInstance().getOpenCityJson();
		if (!TextUtils.isEmpty(json)) {
			citylist = JsonUtil.fromJson(json, new TypeToken<ArrayList<City>>() {
			});
		}
		if (null == citylist) {
			citylist = new ArrayList<City>();
		}
		return citylist;
	}

	public static void saveOpenCityList(ArrayList<City> opencities) {
		if(opencities!=null){
			String citymapjson = JsonUtil.toJson(opencities, new TypeToken<ArrayList<City>>() {
			}.getType());
			CommunityStore.getInstance().saveOpenCityJson(citymapjson);
		}

	}

	/**
	 * Matches by substring, so a stored areaName contained anywhere in cityName matches, and the
	 * first city in stored order wins. Example: cityName "AB City" matches a stored "AB". A null
	 * cityName throws on the first city.
	 */
	public static City findCityByName(String cityName) {
		ArrayList<City> citymap = getOpenCityList();
		for (City city : citymap) {
			if (cityName.contains(city.areaName)) {
				return city;
			}
		}
		return null;
	}

	public static City findCityById(String cityid) {
		ArrayList<City> citymap = getOpenCityList();
		for (City city : citymap) {
			// A null cityid throws.
			if (cityid.equals(city.getCityId())) {
				return city;
			}
		}
		return null;
	}
	
	/**
	 * Each district's areaId is dereferenced. A null districtid simply matches nothing, so the
	 * result is null.
	 */
	public static District findDistrictById(String cityid,String districtid) {
		ArrayList<District> districtlist = getDistrictList(cityid);
		if(districtlist!=null){
			for (District district : districtlist) {
				if(district.areaId.equals(districtid)){
					return district;
				}
			}
		}
		return null;
	}

	/**
	 * The same scan as findDistrictById, but over a list the caller supplies instead of the stored
	 * one.
	 */
	public static District findDistrictInList(String districtid,List<District> districtlist) {
		if(!CollectionUtils.isEmpty(districtlist)){
			for (District district : districtlist) {
				if(district.areaId.equals(districtid)){
					return district;
				}
			}
		}
		return null;
	}

	public static District findDistrictByName(String cityid,String areaname) {
		ArrayList<District> districtlist = getDistrictList(cityid);
		if(districtlist!=null){
			for (District district : districtlist) {
				if(district.areaName.equals(areaname)){
					return district;
				}
			}
		}
		return null;
	}
	
	/**
	 * 返回当前屋村名
	 */
	public static String getCellName() {
		// Gives "" when no community is stored, since getCurrentCommunity then returns an empty
		// Community. It can still return null when the stored community has no name.
		String cellName = "";
		Community cm =  getCurrentCommunity();
		if (null != cm) {
			cellName = cm.cellName;
		}
		return cellName;
	}

	public static String getSupportService() {
		String supportServices = "";
		Community cm =  getCurrentCommunity();
		if (null != cm) {
			supportServices = cm.supportService;
		}
		return supportServices;
	}
	
	/**
	 * 返回当前屋村Id
	 */
	public static String getCellId() {
		// DEFAULT_CELL_ID stands in when nothing is stored, so this never returns empty; callers
		// that test for an empty id therefore never see one.
		String cellId = DEFAULT_CELL_ID;
		Community cm =  getCurrentCommunity();
		if (null != cm && !TextUtils.isEmpty(cm.cellId)) {
			cellId = cm.cellId;
		}

		return cellId;
	}

	public static boolean isCellClosed() {
		// The cell counts as closed unless a stored community with a non-empty cell id exists. In
		// that case the community's own isClosed() decides.
		boolean isClosed = true;
		Community cm = getCurrentCommunity();
		if (null != cm && !TextUtils.isEmpty(cm.cellId)) {
			isClosed = cm.isClosed();
		}

		return isClosed;
	}

	/**
	 * 返回当前屋村
	 */
	private static Community getCurrentCommunity() {
		// Gives an empty Community when nothing is stored, so callers' null checks catch only a
		// failed parse. The object is parsed anew on each call, so changes made to it are not
		// persisted.
		Community cm = new Community();
		String json = CommunityStore.getInstance().getCommunityJson();
		if (!TextUtils.isEmpty(json)) {
			cm = JsonUtil.fromJson(json, Community.class);
		}

		return cm;
	}

	/**
	 * The order is: district name, then community JSON, then the splash start, then a listener
	 * notification 800 ms later. The listeners therefore read a fully saved state. A null
	 * community changes nothing.
	 */
	private static void setCurrentCommunity(String districtName, Community cm) {
		if (null != cm) {
			saveDistrictName(districtName);
			String json = JsonUtil.toJson(cm, Community.class);
			CommunityStore.getInstance().saveCommunityJson(json);
			SplashManager.getInstance().start();
			CommunityManager.getInstance().notifyListenersDelayed(cm, 800L);
		}
	}

	/**
	 * 返回片区名
	 */
	public static String getDistrictName() {
		return CommunityStore.getInstance().getDistrictName();
	}

	private static void saveDistrictName(String districtName) {
		CommunityStore.getInstance().saveDistrictName(districtName);
	}

	public static String getAreaId() {
		String areaId = "";
		Community cm =  getCurrentCommunity();
		if (null != cm) {
			areaId = cm.areaId;
		}
		return areaId;
	}

	/**
	 * 根据账号信息更新小区ID和小区名
	 */
	public static void updateFromAccount(UserAccountResponse.UserAccountResponseData accountData) {
		if (null != accountData) {
			Community currCm = getCurrentCommunity();
			String currCellId = null != currCm ? currCm.cellId : "";
			if (TextUtils.isEmpty(currCellId)) {
				District district = findDistrictById(accountData.cityId, accountData.areaId);
				if(district!=null){
					Community cm = new Community();
					cm.cellId = accountData.cellId;
					cm.cellName = accountData.cellName;
					setCommunityById(accountData.cityId, district.areaName, cm);
				}
			}
		}
	}

	/**
	 * 定位有准确的结果，根据定位结果设置小区
	 * 
	 * @param communityList
	 * @return true 已找到小区，false没找到
	 */
	public static boolean selectLocatedCommunity(ArrayList<Community> communityList)
	{
		boolean ret = false;

		// Needs a non-empty located district. The first community whose mapName appears inside
		// poiRegion is saved, with the located district name as its district, and the locate info
		// is marked used. The list and its elements must be non-null.
		LocateInfo locateInfo = LocateInfoStore.getLocateInfo();
		if (!TextUtils.isEmpty(locateInfo.district))
		{
			for (Community community : communityList) {
				if (null != community.mapName
					&& null != locateInfo.poiRegion && locateInfo.poiRegion.contains(community.mapName))
				{
					ret = true;
					CellIdProvider.setCurrentCommunity(locateInfo.district, community);
					LocateInfoStore.setLocateInfoUsed(true);
					break;
				}
			}
		}

		return ret;
	}

	public static void saveCurrentCity(City city) {
		if (null != city) {
			// The province id is stored apart from the city JSON, and getProvinceId reads that
			// separate value.
			String provinceId = city.parentId;
			saveProvinceId(provinceId);
			saveCityJson(city);
		}
	}

	public static String getCityName() {
		City city = getCurrentCity();
		return city.areaName;
	}

	public static String getCityAreaId() {
		City city = getCurrentCity();
		return city.areaId;
	}

	private static void saveCityJson(City city) {
		if (null != city) {
			String json = JsonUtil.toJson(city, City.class);
			CommunityStore.getInstance().saveCityJson(json);
		}
	}

	/**
	 * Never returns null. When nothing is stored or parsing fails, a built-in default city is
	 * returned, flagged with setIsDefaultCity(true).
	 */
	public static City getCurrentCity() {
		String json = CommunityStore.getInstance().getCityJson();

		City city = null;
		if (!TextUtils.isEmpty(json)) {
			city = JsonUtil.fromJson(json, City.class);
		}

		if (null == city) {
			// default value
			city = new City();
			city.areaId = DEFAULT_CITY_ID;
			city.areaName = DEFAULT_CITY_NAME;
			city.parentId = DEFAULT_PROVINCE_ID;
			city.parentName = DEFAULT_PROVINCE_NAME;
			city.setIsDefaultCity(true);
		}

		return city;
	}

	private static void saveProvinceId(String provinceId) {
		CommunityStore.getInstance().saveProvinceId(provinceId);
	}

	public static String getProvinceId() {
		String provinceId = CommunityStore.getInstance().getProvinceId();
		// Only null triggers the default, so an empty stored id is returned as it is.
		if (null == provinceId) {
			provinceId = DEFAULT_PROVINCE_ID;
		}
		return provinceId;
	}

	/**
	 * Bad input reports onDismissed synchronously. Later, onCancelled means the request succeeded
	 * (data saved, or an empty list), and onDismissed means failure, which also sends the failure
	 * broadcast. The database reload runs on the executor at the same time as the network request.
	 */
	public static void loadCommunities(final Context ctx, final String cityid,
			final PageLifecycle callback) {
		if (null == ctx || TextUtils.isEmpty(cityid)) {
			if (null != callback) {
				callback.onDismissed();
			}
			return;
		}

		BackgroundExecutor.getInstance().execute(new Runnable() {
			public void run() {
				// findCityById may return null here, and reloadCommunitiesFromDb dereferences its
				// argument, so the reload is skipped for an unknown city.
				City city = CellIdProvider.findCityById(cityid);
				if (null != city) {
					CellIdProvider.reloadCommunitiesFromDb(city);
				}
			}
		});

		
		PerfLogger.startTiming();
		CommunityListRequest communityListProtocol = new CommunityListRequest();
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("cityId", cityid);
		// getUpdateTime gives "" when no time is stored for this city.
		requestParams.put("updateTime", CellIdProvider.getUpdateTime(cityid));

		CityCommunityCallback onCommunitySuccessListener = new CityCommunityCallback(
				cityid) {

			@Override
			public void onCommunitiesLoaded(final CommunityResonse response,
					final String cityid) {
				PerfLogger.logElapsed("CommunityListProtocol onSuccessResponse");
				if (null != response && response.isSuccess()) {
					if (null != response.data) {
						if (!CollectionUtils.isEmpty(response.data.list)) {
							// Saving runs on the executor, so onCancelled is called there after
							// saveCommunities finishes, not on the thread that delivered the
							// response. The update time is written before the communities.
							BackgroundExecutor.getInstance().execute(
									new Runnable() {

										public void run() {
											saveUpdateTime(cityid,
													response.data.updateTime);
											saveCommunities(cityid, response);
											if (null != callback) {
												callback.onCancelled();
											}
										}
									});
						} else {

							// A successful reply with an empty list still reports onCancelled, but
							// saves nothing and sends no broadcast.
							if (null != callback) {
								callback.onCancelled();
							}
						}
					} else {
						// A successful reply without data is handled the same as a failed one.
						if (null != callback) {
							callback.onDismissed();
						}
						IxtemexApplication
								.getInstance()
								.sendBroadcast(
										new Intent(
												"action_district_and_community_data_loaded_faile"));
					}
				} else {
					if (null != callback) {
						callback.onDismissed();
					}
					IxtemexApplication
							.getInstance()
							.sendBroadcast(
									new Intent(
											"action_district_and_community_data_loaded_faile"));
				}
			}
		};
		// A network error takes the same path as a failed reply: onDismissed plus the failure
		// broadcast.
		ErrorListener onErrorListener = new ErrorListener() {

			@Override
			public void onError(int urlTag, RequestError error) {
				if (null != callback) {
					callback.onDismissed();
				}
					IxtemexApplication
						.getInstance()
						.sendBroadcast(
								new Intent(
										"action_district_and_community_data_loaded_faile"));
			}
		};

		communityListProtocol.execute(ctx, requestParams,
				onCommunitySuccessListener, onErrorListener);
	}

	public synchronized static void setCommunityForCity(City city,
			String districtName, Community community) {
		// Any null or empty argument makes this a no-op.
		if (null != city && !TextUtils.isEmpty(districtName)
				&& null != community) {
			// The comparison ignores case, and a null incoming id never equals, so saving goes
			// ahead. Because getCellId falls back to the default id, a community that carries that
			// id counts as already selected when nothing is stored. The city is saved only
			// together with a changed community.
			if (!CellIdProvider.getCellId().equalsIgnoreCase(community.getCellId())) {
				saveCurrentCity(city);
				setCurrentCommunity(districtName, community);
			}		
		}
	}

	public static void setCommunityById(String cityid, String districtName,Community community) {
		// Only cities in the stored open city list can be selected.
		if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(districtName) && null != community) {
			City city = findCityById(cityid);
			if (null != city) {
				setCommunityForCity(city, districtName, community);
			}
		}
	}
	
	/**
	 * The community built here has only an id and a name. saveCommunities later replaces it with
	 * the server's full entry once a reply matches that id or name.
	 */
	public static void setCommunityByIds(String cityid, String districtName,String cellId,String cellName) {
		if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(districtName) && !TextUtils.isEmpty(cellId) && !TextUtils.isEmpty(cellName)) {
			Community community = new Community();
			community.cellId = cellId;
			community.cellName = cellName;
			setCommunityById(cityid, districtName, community);
		}
	}
	
	/**
	 * Only the first district's cache entry is checked. A server load starts when that entry is
	 * empty or when no districts are stored. An unknown city does nothing.
	 */
	public static void refreshCommunities(final Context ctx,final String cityid) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				City city = CellIdProvider.findCityById(cityid);
				if (null != city) {
					ArrayList<District> dlist = CellIdProvider.getDistrictList(city.getCityId());
					boolean empty = CollectionUtils.isEmpty(dlist);
					if (!empty) {
						List<Community> communitiesList = CellIdProvider.getCommunitiesByDistrict(dlist.get(0).areaName);
						{
							if (CollectionUtils.isEmpty(communitiesList)) {
								CellIdProvider.loadCommunities(ctx, cityid,
										null);
							}
						}
					} else {
						CellIdProvider.loadCommunities(ctx, cityid, null);
					}
				}
			}
		});
	}

	public static void selectCommunity(Context ctx,String cityid, String districtName,Community community) 
	{
		// The selection is saved synchronously, and any refresh then runs on the executor.
		setCommunityById(cityid, districtName, community);
		refreshCommunities(ctx, cityid);
	}

	/**
	 * When the district is known locally, the community is selected at once with its name.
	 * Otherwise the list is loaded, and the selection is made in onCancelled, once the district is
	 * stored.
	 */
	public static void selectCommunityById(final Context ctx,final String cityid, final String districtid,
			final String cellId,
			final String cellName) {
		if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(districtid) && !TextUtils.isEmpty(cellId) && !TextUtils.isEmpty(cellName)) {
			District district = findDistrictById(cityid, districtid);
			if(district != null){
				Community community = buildCommunity(cityid, districtid, cellId, cellName);
				selectCommunity(ctx, cityid, district.areaName, community);
			}else{
				Community community = buildCommunity(cityid, districtid, cellId, cellName);
				setCommunityById(cityid, "", community);
				BackgroundExecutor.getInstance().execute(new Runnable() {
	
					@Override
					public void run() {
						loadCommunities(ctx, cityid, new PageLifecycle() {
							@Override
							public void onDismissed() {
								
							}	
	
							@Override
							public void onSelected() {
								
							}
	
							@Override
							public void onCancelled() {
								// The district is looked up again because the loaded reply has now
								// stored it. If it is still missing, nothing is selected.
								District district = findDistrictById(cityid,districtid);
								if(district != null){
									Community community = buildCommunity(cityid, districtid, cellId, cellName);
									setCommunityById(cityid, district.areaName, community);
								}
							}
						});
					}
				});
			}
		}
	}
	
	/**
	 * Returns the input list itself, not a copy, when it is empty or the service is empty.
	 * Otherwise it returns a new list.
	 */
	public static ArrayList<Community> filterByService(ArrayList<Community> ls,
			String service) {
		ArrayList<Community> filterList = ls;
		if (!CollectionUtils.isEmpty(ls) && !TextUtils.isEmpty(service)) {
			filterList = new ArrayList<Community>();
			for (int i = 0; i < ls.size(); i++) {
				Community cm = ls.get(i);
				if (cm != null && matchesService(cm.getSupportService(), service)) {
					filterList.add(cm);
				}
			}
		}
		return filterList;
	}

	/**
	 * An empty service matches everything. Otherwise supportServices is split on commas and one
	 * token must equal service, ignoring case, with no trimming. Example: "a, b" does not match
	 * "b", because the token is " b".
	 */
	public static boolean matchesService(String supportServices,
			String service) {
		boolean ret = true;
		if (!TextUtils.isEmpty(service)) {
			ret = false;
			if (TextUtils.isEmpty(supportServices)) {
				ret = false;
			}else{
				String[] services = supportServices.split(",");
				if (services != null && services.length > 0) {
					for (String ser : services) {
						if (service.equalsIgnoreCase(ser)) {
							ret = true;
							break;
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * An empty fromtype matches. Empty supportServices never matches a given fromtype. A fromtype
	 * with no code (an empty code) matches anything.
	 */
	public static boolean matchesFromType(String supportServices,
			String fromtype){
		boolean ret = true;
		if (!TextUtils.isEmpty(fromtype)) {
			if (TextUtils.isEmpty(supportServices)) {
				ret = false;
			}else{
				String service = FromTypeHelper.getFromTypeCode(fromtype);
				if(!TextUtils.isEmpty(service)){
					ret = matchesService(supportServices, service);
				}
			}
		}
		return ret;
	}

	public static ArrayList<Community> filterByFromType(ArrayList<Community> ls,
			String fromtype) {
		ArrayList<Community> filterList = ls;
		if (!CollectionUtils.isEmpty(ls)) {
			// A fromtype that maps to no code returns the input list unchanged.
			String service = FromTypeHelper.getFromTypeCode(fromtype);
			if (!TextUtils.isEmpty(service)) {
				filterList = filterByService(ls, service);
			}
		}
		return filterList;
	}

	public static ArrayList<City> filterCitiesByFromType(ArrayList<City> ls,
			String fromtype) {
		ArrayList<City> filterList = ls;
		if (!CollectionUtils.isEmpty(ls)) {
			// Works like filterByFromType for cities, returning the input list itself when no code
			// applies.
			String service = FromTypeHelper.getFromTypeCode(fromtype);
			if (!TextUtils.isEmpty(service)) {
				filterList = new ArrayList<City>();
				for (int i = 0; i < ls.size(); i++) {
					City city = ls.get(i);
					if (city != null && matchesService(city.getSupportService(), service)) {
						filterList.add(city);
					}
				}
			}
		}
		return filterList;
	}

	/**
	 * Never returns null, so the value can go straight into request parameters.
	 */
	public static String getUpdateTime(String cityId) {
		String updateTime = "";
		String time = CommunityStore.getInstance().getUpdateTime(cityId);
		if (!TextUtils.isEmpty(time)) {
			updateTime = time;
		}
		return updateTime;
	}

	public static void saveUpdateTime(String cityId, String updateTime) {
		// Empty values are dropped, so the stored time is kept.
		if (!TextUtils.isEmpty(updateTime)) {
			CommunityStore.getInstance().saveUpdateTime(cityId, updateTime);
		}
	}

	/**
	 * "0" is written to every open city, because saveUpdateTime drops an empty value and so could
	 * not clear the stored time.
	 */
	public static void resetUpdateTimes() {
		ArrayList<City> citylist = getOpenCityList();
		if (!CollectionUtils.isEmpty(citylist)) {
			for (City c : citylist) {
				if (null != c) {
					saveUpdateTime(c.getCityId(), "0");
				}
			}
		}
	}

	/**
	 * Removes all whitespace and upper-cases the rest. Null or empty input gives "". Example: "
	 * zhong shan " becomes "ZHONGSHAN".
	 */
	public static String normalizePinyin(String strkey) {
		if (!TextUtils.isEmpty(strkey)) {
			strkey = strkey.replaceAll("\\s*", "");
			strkey = strkey.toUpperCase();
			return strkey;
		} else {
			return "";
		}
	}

	/**
	 * Unlike setCommunityByIds, this also stamps the city id and the district id onto the
	 * community.
	 */
	private static Community buildCommunity(String cityid,String districtid,String cellId,String cellName)
	{
		Community community = new Community();
		community.CityId = cityid;
		community.areaId = districtid;
		community.cellId = cellId;
		community.cellName = cellName;
		
		return community;
	}
}
