/*
 * Drives a two-pane category page: a left list of level-one categories and a right list of
 * level-two groups topped by a banner header. Requests run from handleWorkThreadMessage, and their
 * callbacks post results to the UI-thread handler, where handleUIThreadMessage fills the adapters
 * and BannerCache; cached level-two lists are shown at once. A tap, the "catId" argument or a
 * "ClassificationOne_CatId" broadcast selects a category through selectPosition, while title, grid
 * and ad taps open other pages. Community changes reload the ads, and each ad response rebuilds
 * the per-category banner map.
 */
package com.ixtemex.android.classfication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.goods.goodslist.GoodsListFragment;
import com.ixtemex.android.common.community.BannerCache;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.response.ClassficationResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.ClassficationTriggerData;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.home.HomeClassificationRequest;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.main.MainTab;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.statistics.trace.ClassificationTrace;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;
import com.ixtemex.android.widget.AutoScaleImageView;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品分类页面
 *
 */
public class ClassficationPageFragment extends IxtemexFragment {
	
	protected static final String TAG = ClassficationPageFragment.class.getName();
	@InjectView(R.id.btn_search)
	View btn_search;
	@InjectView(R.id.lv_first_classfication)
	protected ListView lv_first_classfication;
	@InjectView(R.id.lv_second_classfication)
	protected ListView lv_second_classfication;
	/**
	 * Both are built in initProtocol and used only by handleWorkThreadMessage, so they must exist
	 * before any load message is handled.
	 */
	ClassficationListRequest classificationRequest;
	ClassficationTwoListRequest levelTwoRequest;
	/**广告数据请求*/
	HomeClassificationRequest adRequest;
	ClassficationPageLevelOneAdapter levelOneAdapter;
	ClassficationPageLevelTwoAdapter levelTwoAdapter;
	@InjectView(R.id.loadinglayout_second_classfication)
	LoadingLinearLayout loadinglayout_second_classfication;
	/**
	 * Registered by registerCatIdReceiver from onViewCreated and unregistered in onDestroy.
	 */
	CatIdReceiver catIdReceiver;
	private AutoScaleImageView adImageView;
	/**
	 * Banners keyed by bannerSort, which loadAdBanner matches against a level-one catId in string
	 * form; null means the map is rebuilt from BannerCache on the next loadAdBanner call.
	 */
	private HashMap<String, Banner> bannersByCatId = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.classfication_page_fragment, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(MainTab.Tab_classfication.tabName);
		levelOneAdapter = new ClassficationPageLevelOneAdapter(getActivity()); 
		levelTwoAdapter = new ClassficationPageLevelTwoAdapter(getActivity());
		levelTwoAdapter.setTitleClickListener(clickListener);
		lv_first_classfication.setAdapter(levelOneAdapter);
		// Fills the left list from the cached level-one categories so the page has content before
		// the network answers; createLevelTwoHeader below reads item 0 of this data.
		levelOneAdapter.setDatas(BannerCache.getLevelOneList());
		// The page listens for cache updates only when no banners are cached yet, so the ad can
		// appear once banners arrive.
		if(BannerCache.getBanners().isEmpty()){
			BannerCache.setCategoryDataListener(categoryDataListener);
		}
		
		// The header is added here, before showLevelTwo first calls setAdapter on this list,
		// because older ListView versions require headers to be added before an adapter is set.
		lv_second_classfication.addHeaderView(createLevelTwoHeader());//初始化头部view
		
		lv_first_classfication.setOnItemClickListener(itemClickListener);
		// One item listener serves both the left list and every level-two grid, and it tells them
		// apart by the parent's id.
		levelTwoAdapter.setOnItemClickListener(itemClickListener);
		lv_second_classfication.setClickable(false);
		btn_search.setOnClickListener(clickListener);
		// obtainMessage leaves arg1 at 0, so the level-one request is sent with parentId "0".
		Message msg = this.getWorkThreadHandler().obtainMessage(
				ClassficationPageFragment.MSG_WORK_LOAD_LEVEL_ONE);
		this.getWorkThreadHandler().sendMessageAfterRemove(msg);
		loadinglayout_second_classfication.hideLoadingView();
		// With cached categories, the first one's level-two list is shown from the cache, and a
		// fresh request is still queued because needrequest is true.
		if(levelOneAdapter.getCount()>0){
			Classfication classfication = (Classfication) levelOneAdapter.getItem(0);
			if(classfication != null){
				loadLevelTwo(classfication.catId, true);
				StatisticsTaskRunner.startTask(new ClassificationTrace("" + classfication.catId, 1));
			}
		}

		// Removing first keeps the listener from being added twice if onViewCreated runs again on
		// this instance.
		CommunityManager.getInstance().removeListener(communityListener);
		CommunityManager.getInstance().addListener(communityListener);
		// The requested catId is only stored here; it is applied when the level-one list arrives
		// as MSG_UI_LEVEL_ONE or when the broadcast receiver finds it.
		if(getArguments()!=null){
			selectedCatId = getArguments().getString("catId");
		}
		//广播接收
		registerCatIdReceiver();
	}
	
	/**
	 * Unregisters any earlier receiver before registering a new one, so this fragment keeps at
	 * most one CatIdReceiver registered.
	 */
	private void registerCatIdReceiver(){
		if(catIdReceiver != null){
			this.unregisterReceiver(catIdReceiver);
		}
		catIdReceiver = new CatIdReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ClassificationOne_CatId");
		this.registerReceiver(catIdReceiver, filter);
	}
	
	//初始化二级分类的head视图
	private View levelTwoHeader;
	/**
	 * Inflates the ad header and sets the image height to 1.5 times a level-one row minus 10dp:
	 * with a 60px row and a density of 2, that is 90 - 20 = 70px. It also shows the ad for item 0
	 * of levelOneAdapter, which onViewCreated fills from the cache first.
	 */
	private View createLevelTwoHeader() {
		View header = getLayoutInflater().inflate(R.layout.classfication_leveltwo_header, null);
		adImageView = (AutoScaleImageView) header.findViewById(R.id.iv_clasification_detail_ad);
		adImageView.setOnClickListener(clickListener);
		levelTwoHeader = header;
		
		//设置广告图高度
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImageView.getLayoutParams();
		params.height = (int)(getContext().getResources().getDimensionPixelSize(R.dimen.classfication_level_one_item_height)
				*1.5 - DimenUtil.dipToPx(getContext(), 10.0F));
		adImageView.setLayoutParams(params);
		
		Classfication one = (Classfication) levelOneAdapter.getItem(0);
		if(one!=null){
			loadAdBanner(one.catId+"");			
		}	
		
		return header;
	}
	
	/**
	 * Builds bannersByCatId lazily from BannerCache, where a later banner with the same bannerSort
	 * replaces an earlier one. It then shows the banner whose key equals the given id, or hides
	 * the image when none matches. Before the header exists nothing happens.
	 */
	private void loadAdBanner(String level_one_id){
		if(adImageView!=null){
			if(bannersByCatId==null&&!BannerCache.getBanners().isEmpty()){
				bannersByCatId = new HashMap();
				for(Banner item:BannerCache.getBanners()){
					bannersByCatId.put(item.bannerSort,item);
				}
			}
			// An empty or missing map, as while the cache is empty, leaves the image's visibility
			// as it is; only a built map can show or hide it.
			if(bannersByCatId!=null&&!bannersByCatId.isEmpty()){
				Banner banner = bannersByCatId.get(level_one_id);
				if(banner!=null){
					adImageView.setVisibility(View.VISIBLE);
					getIxtemexImageLoader().display(banner.bannerImg,adImageView);
				}else{
					adImageView.setVisibility(View.GONE);
				}
			}		
		}	
	}
	
	@Override
	public void initProtocol() {
		classificationRequest = new ClassficationListRequest();
		levelTwoRequest = new ClassficationTwoListRequest();
	}
	
	/**
	 * Runs the request named by msg.what; for both list loads, arg1 carries the category id.
	 */
	@Override
	public void handleWorkThreadMessage(Message msg) {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		if(msg.what == MSG_WORK_LOAD_LEVEL_ONE)
		{   
			requestParams.put("parentId", ""+msg.arg1);
			classificationRequest.execute(getActivity(), requestParams , classificationCallback , null);
		}else if(msg.what == MSG_WORK_LOAD_LEVEL_TWO){
			requestParams.put("bigCatId", ""+msg.arg1);
			// Each level-two callback keeps the id it was asked for, so the response is cached
			// under that category even if another one has been selected since.
			levelTwoRequest.execute(getActivity(), requestParams, new LevelTwoCallback(msg.arg1), null);
		} else if(msg.what == MSG_WORK_LOAD_AD){
			// The ad request is created on first use and reused afterwards.
			if(adRequest==null){
				adRequest = new HomeClassificationRequest();
			}
			IxtemexLogger.debug(TAG, "msg_work_get_classification_ad");
			requestParams.put("posId", "32");
			adRequest.execute(getActivity(), requestParams, bannerCallback,null);
		}
	}
	
	/**
	 * Applies results on the UI thread. Level-one data also triggers the level-two load, level-two
	 * data fills the right pane, and a banner refresh redraws the ad for the current category.
	 */
	@Override
	public void handleUIThreadMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_LEVEL_ONE:
			if(msg.obj != null)
			{
				ArrayList<Classfication> datas = (ArrayList<Classfication>) msg.obj;
				// The new list replaces the cached one before display, so the next onViewCreated
				// starts from it.
				BannerCache.saveLevelOneList(datas);
				
				levelOneAdapter.setDatas(datas);
				// A pending catId moves the adapter's selection onto the matching category through
				// selectCatIdInList.
				if (!TextUtils.isEmpty(selectedCatId)) {
					selectCatIdInList(datas);
				}
				levelOneAdapter.notifyDataSetChanged();
				//读取二级列表
				if(datas != null && !datas.isEmpty()){
					// Level two is loaded for whichever row is now selected, with a request queued
					// even when a cached list exists.
					Classfication one = (Classfication) levelOneAdapter.getItem(levelOneAdapter.getSelectedPosition());
					if(one!=null){
						int levelOneClassId =  one.catId;
						loadLevelTwo(levelOneClassId, true);
					}
				}
			}
			break;
		case MSG_UI_LEVEL_TWO:
			// The spinner is hidden even when the response carried no list.
			loadinglayout_second_classfication.hideLoadingView();
			if(msg.obj != null)
			{
				ArrayList<Classfication> leveltowdata = (ArrayList<Classfication>) msg.obj;
				showLevelTwo(leveltowdata);
			}
			break;
		case MSG_UI_REFRESH_BANNER:
			// Dropping the map makes loadAdBanner rebuild it from the banners just saved.
			bannersByCatId = null;
			Classfication one = (Classfication) levelOneAdapter.getItem(levelOnePosition);
			if(one!=null){
				loadAdBanner(one.catId+"");			
			}	
			break;
		}
		
	}

	/** 本地消息传递常量，用户UI线程和work线程之间的消息 */
	private final static int MSG_WORK_LOAD_LEVEL_ONE = 0x00000000;
	/**
	 * UI and work codes share values, such as 1 for both level-two messages, because each handler
	 * switches only on its own set.
	 */
	private final static int MSG_UI_LEVEL_TWO = 0x00000001;
	private final static int MSG_WORK_LOAD_LEVEL_TWO = 0x00000001;
	private final static int MSG_UI_LEVEL_ONE = 0x00000002;
	private final static int MSG_WORK_LOAD_AD = 0x00000003;
	private final static int MSG_UI_REFRESH_BANNER = 0x00000004;
	
	@Override
	public boolean isAlwaysNewInstance() {
		return false;
	}
	
	@Override
	public boolean hasTransactAnimate() {
		return false;
	}
	
	/** 上次选中的一级分类位置,与新的位置不同时才加载二级页面的数据 */
	private int selectedPosition = -1;
	/** 一级分类列表的下标 */
	private int levelOnePosition = 0;
	
	/**
	 * Forwards a successful level-one response to the UI thread as MSG_UI_LEVEL_ONE; a failed or
	 * null response is dropped and leaves the cached list on screen.
	 */
	SuccessListener<ClassficationResponse> classificationCallback = new SuccessListener<ClassficationResponse>() {
		@Override
		public void onSuccess(ClassficationResponse data) {
			if (data != null && data.isSuccess()) {
				Message msg = ClassficationPageFragment.this.getUIThreadHandler().obtainMessage(
						MSG_UI_LEVEL_ONE);
				msg.obj = data.data;
				ClassficationPageFragment.this.getUIThreadHandler().sendMessage(msg );				
			}
		}
	};

	/**
	 * Handles the level-two response for one category. On success it caches and forwards the list.
	 * On failure it resets selectedPosition to -1, so choosing the same row again counts as a
	 * change and retries the request.
	 */
	class LevelTwoCallback implements SuccessListener<ClassficationTwoResponse>{
		private int levelOneClassId;
		
		public LevelTwoCallback(int levelOneClassId){
			this.levelOneClassId = levelOneClassId;
		}
		
		@Override
		public void onSuccess(ClassficationTwoResponse data) {
			if (data != null && data.isSuccess()) {
				//保存二级分类到缓存
				BannerCache.saveLevelTwoList(levelOneClassId,data.data);
				Message msg = ClassficationPageFragment.this.getUIThreadHandler().obtainMessage(
						MSG_UI_LEVEL_TWO);
				msg.obj = data.data;
				ClassficationPageFragment.this.getUIThreadHandler().sendMessage(msg );	
			}else{
				selectedPosition = -1;
			}
		}
	}
	
	/**
	 * Queues an ad reload on each community change; onResult goes through onCommunityChanged,
	 * which first lets the base class handle the value.
	 */
	CommunityRecordList communityListener = new CommunityRecordList(){

		@Override
		public void onResult(Community type) {
			onCommunityChanged((Community)type);
		}
		
		public void onCommunityChanged(Community value) {
			super.onResult(value);
		    
		    //社区变化了，更新分类广告列表
		    getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_WORK_LOAD_AD);
		}
		
	};

	/**
	 * Handles the search button, the level-two group titles and the ad image, told apart by view
	 * id.
	 */
	private ThrottledClickListener clickListener = new ThrottledClickListener() {
		
		@Override
		public void onThrottledClick(View v) {
			if(v.getId() == R.id.btn_search)
			{
				PageNavigator.startSearchFragment((IxtemexFragment)getIxtemexFragment(), null, "From_Type_Classfication");
			}
			else if (v.getId() == R.id.level_two_grid_title_container) {
				IxtemexLogger.debug(TAG, "level_two_grid_title_container");
				// The group row comes from the title view's R.id.position tag. The group's child
				// list is cloned as a shallow copy, so the goods page gets its own list object.
				int pos = (Integer) v.getTag(R.id.position);
				ClassficationPagerLevelTwoItemAdpter adapter = levelTwoAdapter.getItemAdapter(pos);
				Classfication classfication = (Classfication) levelTwoAdapter.getItem(pos);
				ArrayList<Classfication> templist = (ArrayList<Classfication>) adapter.getDatas().clone();
				if(classfication != null){
					openGoodsList(classfication.catId + "",true, templist,classfication.catName);
				}
				StatisticsTaskRunner.startTask(new ClassificationTrace(classfication.catId+"", 2));
				TriggerEventSender.sendViewEvent(getContext(), v, "classClick", pos, new ClassficationTriggerData(classfication,"2"));
				
			}else if(v.getId() == R.id.iv_clasification_detail_ad){
				// The visible ad belongs to the category at levelOnePosition, so the same position
				// picks the banner to open.
				Classfication one = (Classfication) levelOneAdapter.getItem(levelOnePosition);
				if(one!=null && bannersByCatId!=null){
					// The map may be null after a refresh with an empty cache, while the ad image
					// is still visible.
					Banner banner = bannersByCatId.get(one.catId+"");
					if(banner!=null){
						PageNavigator.openBanner(getIxtemexFragment(), banner);
					}
				}
			}
		}
	};
	private String selectedCatId;
	
	/** 分类点击 */
	private ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
		@Override
		public void onThrottledItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			// Left-list taps subtract the header count to get the adapter index. The raw position
			// still goes to selectPosition, which does its own adjustment.
			if(parent.getId() == R.id.lv_first_classfication)
			{
				Classfication classfication = (Classfication)levelOneAdapter.getItem(position - lv_first_classfication.getHeaderViewsCount());
				selectPosition(position, classfication);
				StatisticsTaskRunner.startTask(new ClassificationTrace(classfication.catId+"", 1));
				TriggerEventSender.sendViewEvent(getContext(), v, "classClick", position, new ClassficationTriggerData(classfication,"1"));
			}
			else if(parent.getId() == R.id.level_two_grid)
			{
				// Grid taps stop here when showNoNetworkIfOffline returns true, before any page
				// opens.
				if(ToastUtils.showNoNetworkIfOffline()){
					return ;
				}
				// The grid's R.id.position tag gives its group row; position then indexes that
				// group's child adapter, which may be absent.
				int pos = (Integer) parent.getTag(R.id.position);
				ClassficationPagerLevelTwoItemAdpter adapter = levelTwoAdapter.getItemAdapter(pos);
				if (adapter == null) {
					return;
				}
				Classfication classfication = (Classfication) adapter.getItem(position);
				if(classfication != null){
					openGoodsList(classfication.catId + "",false, null,null);
				}
				TriggerEventSender.sendViewEvent(getContext(), v, "classClick", position, new ClassficationTriggerData(classfication,"3"));
			}
		}

	};
	
	/** 选择对应分类 */
	private void selectPosition( int position, Classfication classfication){
		// Only a row that differs from selectedPosition counts as a change and reloads the ad.
		// loadLevelTwo runs either way and requests only on a change or a cache miss. Tapping row
		// 3 twice: the first tap loads and requests, the second just redisplays the cached list.
		boolean updateRightContent = false;
		levelOnePosition = position;
		if(position != selectedPosition)
		{
			updateRightContent = true;
			this.selectedPosition = position;
		}
		// selectedPosition and levelOnePosition keep the raw list position, while the adapter gets
		// the header-adjusted index.
		levelOneAdapter.setSelectedPosition(position - lv_first_classfication.getHeaderViewsCount()/**需要处理headerview*/);//设置选择变色
		if(classfication!=null)
		{	
			// levelTwoHeader stays null until createLevelTwoHeader has run, and the ad image lives
			// inside it.
			if(levelTwoHeader!=null&&updateRightContent){
				loadAdBanner(classfication.catId+"");
			}
			
			loadLevelTwo(classfication.catId, updateRightContent);//加载二级分类
		}
	}

	/**
	 * Level-two title taps pass the group's name and child list and are traced as type 2; grid
	 * item taps send only the catId and are traced as type 3.
	 */
	private void openGoodsList(String catId,boolean from_levle_two,ArrayList<Classfication> list,String catName) {
		Bundle bundle = new Bundle();
		bundle.putString("catId", catId);
		if(from_levle_two){
			bundle.putBoolean("key_from_classfication_level_two", from_levle_two);
			bundle.putString("catName", catName);
			bundle.putParcelableArrayList("classfication_list", list);
			//跟踪
			StatisticsTaskRunner.startTask(new ClassificationTrace(catId, 2));
		}else{
			StatisticsTaskRunner.startTask(new ClassificationTrace(catId, 3));
		}
		this.startFragment(GoodsListFragment.class, bundle);
	}
	
	/** 展示二级页面 */
	private void showLevelTwo(ArrayList<Classfication> leveltowdata){
		loadinglayout_second_classfication.hideLoadingView();
		// The first call attaches the adapter to the list; later calls set the same adapter again.
		lv_second_classfication.setAdapter(levelTwoAdapter);
		levelTwoAdapter.setDatas(leveltowdata);
		// Child adapters are sized to the group count before notifyDataSetChanged redraws the
		// rows, since click handlers look them up by group index.
		levelTwoAdapter.ensureItemAdapters(leveltowdata.size());
		levelTwoAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Registered only while banners were missing; it reruns loadAdBanner for the category at
	 * levelOnePosition.
	 */
	BannerCache.CategoryDataListener categoryDataListener = new BannerCache.CategoryDataListener() {
		
		@Override
		public void onDataUpdated() {
			Classfication current = (Classfication) levelOneAdapter.getItem(levelOnePosition);
			if(current != null){
				loadAdBanner(current.catId+"");
			}
		}
	}; 
	
	//>begin logic :获取分类下的广告数据
	SuccessListener<BannerResponse> bannerCallback = new SuccessListener<BannerResponse>() {
		@Override
		public void onSuccess(BannerResponse data) {
			// Banners are saved only on success, but the refresh is posted in every case, so the
			// map is rebuilt from whatever BannerCache holds.
			if(data!=null&&data.isSuccess()){
				
				BannerCache.saveBanners((ArrayList<Banner>)data.data);				
			}
			getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_UI_REFRESH_BANNER);
		}
	};
	// end logic<

	//加载二级分类的item
	void loadLevelTwo(int levelOneClassId,boolean needrequest){
		// The request message is prepared first but sent only when needed. A cache hit shows the
		// list at once, a miss forces a request and shows the spinner, and a miss while offline
		// returns with neither.
		Message msg = this.getWorkThreadHandler().obtainMessage(MSG_WORK_LOAD_LEVEL_TWO);
		msg.arg1 = levelOneClassId;
		//在handler中加载二级分类数据
		ArrayList<Classfication> leveltowdata = BannerCache.getLevelTwoList(levelOneClassId);
		if (leveltowdata != null && leveltowdata.size() > 0) {
			showLevelTwo(leveltowdata);//显示数据
		} else {
			needrequest = true;
			if(ToastUtils.showNoNetworkIfOffline()){
				return ;
			}
			loadinglayout_second_classfication.showLoadingView();
		}
		
		if(needrequest){
			// The request waits one double-tap timeout after the category switch.
			long delayMillis = ViewConfiguration.getDoubleTapTimeout();//切换分类时延迟时间
			getWorkThreadHandler().sendMessageDelayedAfterRemove(msg,delayMillis);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Restores the previous purchase source before the default back handling.
		PurchaseSourceTracker.revertToLast();
		return super.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the listener and receiver registrations made in onViewCreated.
		CommunityManager.getInstance().removeListener(communityListener);
		this.unregisterReceiver(catIdReceiver);
	}
	
	//接收选中一级分类的广播
	class CatIdReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a non-empty catId triggers a search; with no matching row, the id stays pending
			// until the next level-one list arrives.
			if (intent.getAction().equals("ClassificationOne_CatId")) {
				selectedCatId = intent.getStringExtra("catId");
				if(!TextUtils.isEmpty(selectedCatId)){
					ArrayList<Classfication> datas = levelOneAdapter.getDatas();
					selectCatIdInList(datas);
				}
			}
		}
	}
	
	//从一级分类列表选择指定catId对应的分类
	private void selectCatIdInList(ArrayList<Classfication> datas) {
		// Compares the string form of each catId. The first match clears selectedCatId, so it
		// applies only once, then selects that adapter index: catId 12 at index 2 gives
		// selectPosition(2, item).
		for(int i=0; i<datas.size(); i++){
			Classfication one = datas.get(i);
			if(one != null&&selectedCatId.equals(one.catId+"")){
				selectedCatId = null;
				selectPosition(i, datas.get(i));
				break;
			}
		}
	}
}
