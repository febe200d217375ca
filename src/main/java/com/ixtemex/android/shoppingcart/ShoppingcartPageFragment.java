/*
 * Shows the shopping cart as a pull-to-refresh list with select-all, a price and freight bar and a
 * settle button, and starts the checkout flow. requestPageMainData posts Integer.MAX_VALUE to the
 * work-thread handler to start a load. The list reply reaches onSuccess, which posts
 * Integer.MAX_VALUE - 1 to the UI handler, where renderSaleActivityData fills the adapter, totals
 * and cache. Selection, amount and delete changes go to the server, and their replies either
 * reload or render fresh data. Settling checks login, then delivery addresses, then asks for order
 * confirmation, moving between the two handlers with the MSG_ codes.
 */
package com.ixtemex.android.shoppingcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.app.orderform.protocol.OrderformConfirmRequest;
import com.ixtemex.android.common.community.ShoppingcartSaleActivityCache;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.ShoppingcartListResponse;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.OrderAmountEvent;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.main.MainTab;
import com.ixtemex.android.shoppingcart.request.ShoppingcartGoodsSelectChangeProtocol;
import com.ixtemex.android.shoppingcart.request.ShoppingcartListProtocol;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment;
import com.ixtemex.android.userinfo.fastregister.UserRegisterForFastOderformFragment;
import com.ixtemex.android.widget.NumberCounter;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.SwipeLeftListView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshSwipeLeftListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车首页
 */

public class ShoppingcartPageFragment extends ShoppingcartPageEditmodeFragment implements View.OnClickListener,
		SuccessListener<ShoppingcartSaleActivityResponse>, NumberCounter.OnTotalCountChangeListener {

	/**
	 * Message codes shared by the work-thread and UI-thread handlers. The list load and its render
	 * use Integer.MAX_VALUE and Integer.MAX_VALUE - 1 instead, so any new code must stay clear of
	 * those two values.
	 */
	private static final int MSG_PULL_REFRESH_DONE = 0;
	private static final int MSG_UPDATE_FREIGHT_TIPS = 1;
	private static final int MSG_RESERVED_2 = 2;
	private static final int MSG_REMOVE_GOODS = 3;
	private static final int MSG_PLACE_ORDER = 4;
	private static final int MSG_OPEN_ORDERFORM_CONFIRM = 5;
	private static final int MSG_MODIFY_GOODS_AMOUNT = 6;
	private static final int MSG_CHECK_DELIVERY_ADDRESS = 7;
	private static final int MSG_SHOW_DELIVERY_ADDRESS = 8;
	private static final int MSG_ORDERFORM_CONFIRM_FAILED = 9;

	private static final String LOG_TAG = ShoppingcartPageFragment.class.getName();

	private DeleteGoodsDialog goodsDeleteDialog;

	@InjectView(R.id.lv_shopping_cart_list) PullToRefreshSwipeLeftListView pulltorefresh_list;
	@InjectView(R.id.btn_settle_accounts) LinearLayout btn_settle_accounts;
	@InjectView(R.id.tv_settle_accounts) TextView tv_settle_accounts;
	@InjectView(R.id.select_all_container) View select_all_container;
	@InjectView(R.id.btn_select_all) CheckBox btn_select_all;
	@InjectView(R.id.tv_total_price) PriceText tv_total_price;
	@InjectView(R.id.tv_freight_tips) TextView tv_freight_tips;
	@InjectView(R.id.tv_freight) PriceText tv_freight;

	@InjectView(R.id.common_loading_view) View common_loading_view;

	@InjectView(R.id.shoppingcart_page_toolbar) View shoppingcart_page_toolbar;

	LinearLayout emptyView;
	Button emptyButton;

	private ShoppingcartListProtocol shoppingcartListApi;
	private ShoppingcartGoodsSelectChangeProtocol updateGoodsSelectApi;
	private OrderformConfirmRequest placeOrderApi;

	private ShoppingcartPageListAdapter listAdapter;
	private SwipeLeftListView listView;

	/**
	 * Sum of goodsAmount over the selected rows. updateSelectedSummary sets it, and
	 * buildOrderformBundle sends it as "goods_count".
	 */
	private int selectedGoodsCount = 0;
	/**
	 * Incremented on every counter change. Each amount-update callback keeps the value current
	 * when its message ran, and renders only if no newer change has happened since.
	 */
	private long requestSequence = 0;
	private int previousGoodsAmount;
	private boolean amountIncreased;
	/**
	 * Passed to updateGoodsNum. onChange sets it when an increase exceeds the per-goods limit, and
	 * the delete path clears it so the follow-up amount update shows no limit dialog.
	 */
	private boolean showLimitDialog;

	private String goodsAndGiftAmountText;
	private ShoppingcartFreeFreightViewPiece freeFreightViewPiece;
	private ShoppingcartFavoriteGoodsViewPiece favoriteGoodsViewPiece;

	private View emptyFooterView;

	/**
	 * Stays true unless the fragment was stopped while the app was still in the foreground.
	 * onRefresh uses a false value to reset the favorites section.
	 */
	private boolean refreshOnStart = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view returned by super is discarded; the fragment's view is always this inflated
		// layout.
		return inflater.inflate(R.layout.shoppingcart_page_fragment, null);
	}

	@Override
	public void initProtocol() {
		shoppingcartListApi = new ShoppingcartListProtocol();
		placeOrderApi = new OrderformConfirmRequest();
		updateGoodsSelectApi = new ShoppingcartGoodsSelectChangeProtocol();
	}
	
	@Override
	protected void initViewPiece() {
		freeFreightViewPiece = new ShoppingcartFreeFreightViewPiece(this);
		
		favoriteGoodsViewPiece = new ShoppingcartFavoriteGoodsViewPiece(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		freeFreightViewPiece.bindView(view);
		
		setTitleBarLeftBtnVisible(isShowChildFragment());
		setTitleBarText(MainTab.Tab_shoppingcart.tabName);

		listAdapter = new ShoppingcartPageListAdapter(this);
		listAdapter.setOnTotalCountChangeListener(this);
		listView = pulltorefresh_list.getRefreshableView();
		listView.setRightViewWidth(getResources().getDimensionPixelSize(R.dimen.goods_list_item_right_width));
		listAdapter.setOnItemViewClickListener(new ShoppingcartPageListAdapter.OnItemViewClickListener() {
			@Override
			public void onItemViewClick(View v, int position) {
				showGoodsDeleteDialog(position);
			}
		});

		listAdapter.setSelectItemClickListener(itemClickListener);
		// The header (empty state) and both footers (favorites, empty footer) are added before
		// setAdapter, which older Android ListView versions require, and are not selectable.
		listView.addHeaderView(createHeaderView(), null, false);
		listView.addFooterView(favoriteGoodsViewPiece.getContentView(), null, false);
		listView.addFooterView(createFooterView(), null, false);
		listView.setAdapter(listAdapter);

		btn_settle_accounts.setOnClickListener(settleAccountsClickListener);
		select_all_container.setOnClickListener(this);

		initGoodsDeleteDialog();

		ShoppingcartManager.getInstance().addListener(totalCountListener);

		// Pull-to-refresh reloads and, after 2000 ms, posts code 0 (MSG_PULL_REFRESH_DONE) to stop
		// the indicator, whether or not the reload has answered.
		pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeLeftListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<SwipeLeftListView> refreshView) {
				requestPageMainData();
				getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(0, 2000);
			}
		});

		refreshEditModeState();

		// When shown as a child fragment, the first load happens in initView instead.
		if (!isShowChildFragment()) {
			requestPageMainData();
		}

		CommunityManager.getInstance().addListener(communityListener);

		registerGoodsChangeReceiver();

		favoriteGoodsViewPiece.setEmptyStateListener(favoriteListEmptyListener);

		// Renders the last cached cart at once, so the page is not blank while the network load is
		// pending.
		ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data = ShoppingcartSaleActivityCache.getSaleActivityData();
		if (data != null) {
			renderSaleActivityData(data);
		}
	}

	private View createFooterView() {
		View view = getLayoutInflater().inflate(R.layout.shoppingcart_page_empty_footer, null);
		// Kept so setFooterAndToolbarVisible can hide this inner footer view when the cart is
		// empty.
		emptyFooterView = view.findViewById(R.id.view_empty_footer);
		return view;
	}

	private View createHeaderView() {
		FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.shoppingcart_page_empty_view, null);

		emptyView = (LinearLayout) view.findViewById(R.id.list_emptyview);
		emptyButton = (Button) emptyView.findViewById(R.id.btn_empty);
		emptyButton.setOnClickListener(this);
		// Marks the empty-state header as not swipeable through the swipeable tag.
		view.setTag(R.id.swipeable, false);

		// This needs emptyView to be assigned above, and it reads favoriteListEmpty.
		adjustEmptyViewHeight();
		
		return view;
	}
	
	@Override
	protected void initView() {
		if (isShowChildFragment()) {
			requestPageMainData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IxtemexLogger.log(LOG_TAG, "onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		IxtemexLogger.log(LOG_TAG, "onStop()");
		// A stop while the app stays in the foreground means another page covered this one, so the
		// next onRefresh resets the favorites.
		if (!AppUtil.isAppInBackground(getContext())) {
			refreshOnStart = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		IxtemexLogger.log(LOG_TAG, "onpause");
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		IxtemexLogger.log(LOG_TAG, "onRefrsh");
		// Example: the user opens another page and returns. onStop had set refreshOnStart to
		// false, so this sets the favorites semaphore and requestPageMainData resets the favorites
		// section. After a return from the background the flag is still true, and the favorites
		// keep their state.
		if (!refreshOnStart) {
			ShoppingcartHelper.setFavoriteGoodsSemaphore(true);
		}
		refreshOnStart = true;	
		requestPageMainData();
	}
	
	private boolean isShowChildFragment() {
		// True only when arguments exist and carry _IsShowChildFragment as true. It controls the
		// back button, first-load timing and the transition animation.
		return getArguments() != null && getArguments().getBoolean("_IsShowChildFragment");
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The row's adapter position is read from the tag set on the clicked view.
			int position = (Integer) v.getTag(R.id.position);
			ShoppingcartActivityGoods goods = (ShoppingcartActivityGoods) listAdapter.getItem(position);
			if (goods == null) {
				return;
			}

			// A row can be toggled in edit mode, when it is in stock, or when it is already
			// selected. So outside edit mode an out-of-stock row can be unselected but not
			// selected. Rows with isCanEdit 0 never toggle.
			if (listAdapter.isEditMode() || !goods.isStockEmpty() || listAdapter.isSelected(position)) {
				if (goods.isCanEdit != 0) {
					listAdapter.toggleSelected(position, 0);
					boolean isSelect = listAdapter.isSelected(position);
					// Outside edit mode every toggle is sent to the server, whose successful reply
					// reloads the page. In edit mode the selection stays local.
					if (!listAdapter.isEditMode()) {
						updateGoodsSelection(isSelect, goods.goodsId);
					}
					
					// Unselecting any row clears the select-all box. Selecting does not tick it
					// here; updateSelectedSummary does that after the reload.
					if (!isSelect) {
						btn_select_all.setChecked(isSelect);
					}

					if (isInEditMode()) {
						updateSelectAllCheckBox();  
					}
				}
			}
		}
	};

	CommunityRecordList communityListener = new CommunityRecordList() {
		@Override
		public void onResult(Community value) {
			// A community change resets the favorites and reloads the cart for the new community.
			onCommunityChanged((Community) value);
		}

		public void onCommunityChanged(Community value) {
			super.onResult(value);
			ShoppingcartHelper.setFavoriteGoodsSemaphore(true);
			requestPageMainData();
		}
	};

	SuccessListener<ShoppingcartListResponse> shoppingcartListCallback = new SuccessListener<ShoppingcartListResponse>() {
		@Override
		public void onSuccess(ShoppingcartListResponse response) {
			// Any successful selection update triggers a full reload, so the totals come from the
			// server.
			if (response != null && response.isSuccess() && response.data != null) {
				requestPageMainData();
			}
		}
	};

	ThrottledClickListener settleAccountsClickListener = new ThrottledClickListener() {
		@Override
		public void onThrottledClick(View v) {
			switch (v.getId()) {
				case R.id.btn_settle_accounts:
					// Proceeds only when showNoNetworkIfOffline returns false.
					if (!ToastUtils.showNoNetworkIfOffline()) {
						TriggerEventSender.sendViewEvent(getContext(), v, "goPay", -1, new OrderAmountEvent(tv_total_price.getPrice(), ShoppingcartHelper.countGoodsWithGifts(listAdapter.getSelectedGoods())));

						int[] selectedGoods = listAdapter.getSelectedPositions();
						if (selectedGoods.length > 0) {
							// Logged-in users go through the address lookup on the work thread.
							// Guests go to fast registration with the bundle from
							// buildOrderformBundle.
							if (UserSession.isLoggedIn()) {
								getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CHECK_DELIVERY_ADDRESS);
							} else {
								Bundle bundle = buildOrderformBundle();
								startFragment(UserRegisterForFastOderformFragment.class, bundle);
							}
						} else {
							ToastUtils.showToastRes(R.string.shoppingcart_has_no_selected_goods);
						}
					}
					break;
			}
		}
	};

	private void showGoodsDeleteDialog(int position) {
		goodsDeleteDialog.setPosition(position);
		goodsDeleteDialog.show();
	}

	private void initGoodsDeleteDialog() {
		goodsDeleteDialog = new DeleteGoodsDialog(getContext());

		goodsDeleteDialog.setButtonListener(new ViewClickCallback() {
			@Override
			public void onViewPressed(View v) {
				// 待删除的商品
				ShoppingcartGoods goods = (ShoppingcartGoods) listAdapter.getItem(goodsDeleteDialog
						.getPosition());
				// Example: goods A sits in two rows with amounts 2 and 3. Deleting the row with 3
				// gives a total of 5 and a remainder of 2, so A's server amount becomes 2 instead
				// of A being removed. Deleting A's only row gives 0, and A is removed.
				int goodsTotalamount = 0;
				if (goods != null) {
					// 从全部商品列表中,找到库存与带删除商品相同的商品,计算出购买的总数量
					for (ShoppingcartGoods sd : listAdapter.getNormalGoods()) {
						if (sd.goodsId.equals(goods.goodsId)) {
							goodsTotalamount += sd.goodsAmount;
						}
					}
					// 这购买总数量减去购买的数量,即是移除后,相同库存需要变更的购买数量并更新
					int remindGoodsAmount = goodsTotalamount - goods.goodsAmount;
					// Cleared so the amount update for the remaining rows never brings up the
					// limit dialog.
					showLimitDialog = false;
					// The row is removed locally and the list laid out again before the server
					// call. The server reply then renders or reloads.
					listAdapter.removeData(goodsDeleteDialog.getPosition());
					listAdapter.notifyDataSetChanged();
					listView.resetLayout();
					if (remindGoodsAmount > 0) {
						sendUpdateGoodsAmount(goods, remindGoodsAmount);
					} else {
						sendRemoveGoods(goods);
					}
				}
			}

			private void sendRemoveGoods(ShoppingcartGoods goods) {
				// The goodsId travels in msg.obj, and the work handler turns it into a string.
				Message msg = getWorkThreadHandler().obtainMessage(MSG_REMOVE_GOODS);
				msg.obj = goods.goodsId;
				getWorkThreadHandler().sendMessageAfterRemove(msg);
			}

			@Override
			public void onViewReleased(View v) {
			}
		});
	}

	/**
	 * goodsAmount is the new total for every row of this goods, not one row's count. The send is
	 * delayed by the double-tap timeout.
	 */
	private void sendUpdateGoodsAmount(ShoppingcartGoods goods, int goodsAmount) {
		IxtemexLogger.log(LOG_TAG, "Modify.goodsAmount--->"+goodsAmount);
		Message msg = getWorkThreadHandler().obtainMessage(MSG_MODIFY_GOODS_AMOUNT);
		msg.obj = goods;
		msg.arg1 = goodsAmount;
		getWorkThreadHandler().sendMessageDelayedAfterRemove(msg, ViewConfiguration.getDoubleTapTimeout());
	}

	/**
	 * goodsId is either one id or a comma-separated list from select-all. Logged-in users send
	 * userId with userType "1" and guests send userType "2"; isSelect is sent as "1" or "0".
	 */
	private void updateGoodsSelection(boolean isSelect, String goodsId) {
		HashMap<String, String> requestParams = new HashMap<>();
		if (UserSession.isLoggedIn()) {
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("userType", "1");
		} else {
			requestParams.put("userType", "2");
		}

		requestParams.put("goodsId", goodsId);
		requestParams.put("isSelect", isSelect ? "1" : "0");

		updateGoodsSelectApi.execute(getContext(), requestParams, shoppingcartListCallback, null);
	}

	/**
	 * Example: selected rows with amounts 2 and 3 put 5 into the settle label and into
	 * selectedGoodsCount.
	 */
	private void updateSelectedSummary() {
		int goodsCount = 0;
		int[] selectedPosition = listAdapter.getSelectedPositions();
		for (int position : selectedPosition) {

			ShoppingcartGoods goods = (ShoppingcartGoods) listAdapter.getItem(position);

			if (goods != null) {
				goodsCount += goods.goodsAmount;
			}
		}

		// Select-all is set from the adapter on each summary, so it follows the current selection.
		btn_select_all.setChecked(listAdapter.isAllSelected());

		tv_settle_accounts.setText(getResources().getString(R.string.shoppingcart_settle_accounts, goodsCount));

		selectedGoodsCount = goodsCount;

		// Freight-tip visibility is updated 300 ms later on the UI handler.
		scheduleSummaryUpdate();
	}

	private void scheduleSummaryUpdate() {
		getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_UPDATE_FREIGHT_TIPS, 300);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_empty:
				PageNavigator.openCommunityServiceTab(this);
				TriggerEventSender.sendViewEvent(getContext(), null, "goLook", -1, null);
				break;

			case R.id.select_all_container:
				// The container click flips the box, and the new state decides between selecting
				// and clearing every selectable row.
				if (!btn_select_all.isChecked()) {
					btn_select_all.setChecked(true);
					selectAllGoods();
				} else {
					btn_select_all.setChecked(false);
					deselectAllGoods();
				}
				break;

		}
	}

	private void selectAllGoods() {
		boolean hasData = false;
		StringBuilder goodsIds = new StringBuilder();
		// Only rows whose canSelect is true are selected. Their ids are joined with commas and the
		// trailing comma is cut before a single server call: ids a and b build "a,b," and send
		// "a,b".
		for (int i = 0; i < listAdapter.getDatas().size(); i++) {
            ShoppingcartActivityGoods goods = (ShoppingcartActivityGoods) listAdapter.getItem(i);
			if(goods.canSelect()){
				hasData = true;
	
				listAdapter.selectItem(i, 0);
				goodsIds.append(goods.goodsId + ",");
			}
        }
		
		if(listAdapter.getNormalGoods().size()<0 && !hasData)
			ToastUtils.showToast("当前的商品都没有库存，无法全选");
		else{
	        if (goodsIds.length() > 1) {
	            updateGoodsSelection(true, goodsIds.substring(0, goodsIds.length() - 1));
	        }
	        
	        // The list redraws even when no ids were sent, so the checked states update.
	        listAdapter.notifyDataSetChanged();
		}
    }

	private void deselectAllGoods() {
        StringBuilder goodsIds = new StringBuilder();
        for (int i = 0; i < listAdapter.getDatas().size(); i++) {
            ShoppingcartActivityGoods goods = (ShoppingcartActivityGoods) listAdapter.getItem(i);
            if(goods.canSelect()){
            	listAdapter.deselectItem(i, 0);
            	goodsIds.append(goods.goodsId + ",");
            }
        }
        
        // Mirrors selectAllGoods with isSelect false. Nothing is sent when no row is selectable.
        if (goodsIds.length() > 0) {
            updateGoodsSelection(false, goodsIds.substring(0, goodsIds.length() - 1));
        }
        
        listAdapter.notifyDataSetChanged();
    }

	/**
	 * Used by guest checkout, address selection and the confirm page. Totals come from the price
	 * view and the last rendered goodsAndGiftAmount, so they are current only after a render.
	 */
	private Bundle buildOrderformBundle() {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("orderform_goods", listAdapter.getSelectedGoodsForOrder());
		bundle.putInt("goods_count", selectedGoodsCount);
		bundle.putString("goodses", ShoppingcartHelper.buildSelectedGoodsJson(listAdapter.getSelectedGoods()));
		bundle.putString("totalMoney", "" + tv_total_price.getPrice());
		bundle.putString("shoppingcart_goodsandgift_amount", "" + goodsAndGiftAmountText);
		bundle.putString("cartDetailInfo",ShoppingcartHelper.buildCartDetailJson(listAdapter.getSelectedGoods()));
		return bundle;
	}

	SuccessListener<SimpleResponse> simpleResponseCallback = new SuccessListener<SimpleResponse>() {
		@Override
		public void onSuccess(SimpleResponse response) {
			// Used after removing goods; any reply reloads the page.
			requestPageMainData();
		}
	};

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);

		switch (msg.what) {
			case MSG_REMOVE_GOODS:
				ShoppingcartHelper.removeGoods(getContext(), "" + msg.obj, simpleResponseCallback);
				break;

			case MSG_PLACE_ORDER:
				// Builds the confirm request on the work thread from the adapter's current
				// selection and the displayed total. The reply goes to orderformConfirmCallback.
				ShoppingcartHelper.requestOrderformConfirm(placeOrderApi, getContext(),
						ShoppingcartHelper.buildSelectedGoodsJson(listAdapter.getSelectedGoods()), ShoppingcartHelper.buildCartDetailJson(listAdapter.getSelectedGoods()),  orderformConfirmCallback, "" + tv_total_price.getPrice(),
						goodsAndGiftAmountText);

				break;

			case MSG_MODIFY_GOODS_AMOUNT:
				ShoppingcartGoods goods = (ShoppingcartGoods) msg.obj;
				int goodsAmount = msg.arg1;
				if (goods != null) {
					// The callback captures requestSequence as it stands when this message runs. A
					// later counter change makes this reply stale, and it is not rendered.
					ShoppingcartHelper.updateGoodsNum(getContext(), goods.goodsId, goodsAmount,
							new ShoppingcartSaleActivityCallback(requestSequence), null, showLimitDialog);
				}
				break;

			case MSG_CHECK_DELIVERY_ADDRESS:
				DeliveryAddressUtil.queryDeliveryAddress(getContext(), deliveryAddressCallback);
				break;

			// The full list load posted by requestPageMainData. The fragment itself is the
			// listener, so the reply arrives in onSuccess.
			case Integer.MAX_VALUE:
				shoppingcartListApi.execute(getContext(), ShoppingcartHelper.buildRequestParams(), ShoppingcartPageFragment.this, null);
				break;
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);

		switch (msg.what) {
			case MSG_PULL_REFRESH_DONE:
				pulltorefresh_list.onRefreshComplete();
				break;

			case MSG_UPDATE_FREIGHT_TIPS:
				// A freight of 0 hides the freight tips; any other price shows them.
				if (tv_freight.getPrice() == 0) {
					tv_freight_tips.setVisibility(View.GONE);
				} else {
					tv_freight_tips.setVisibility(View.VISIBLE);
				}
				break;

			case MSG_OPEN_ORDERFORM_CONFIRM:
				if (msg.obj != null) {
					OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
					if (response != null && response.data != null) {
						// The displayed freight is updated from the confirm reply before the
						// bundle is built.
						tv_freight.setPrice(response.data.deliveryFee);

						Bundle bundle = buildOrderformBundle();
						ShoppingcartHelper.putOrderformConfirmData(bundle, response, selectedAddress);
						// If the confirm reply has no delivery address, the user is sent to add
						// one, with without_delivery_address set.
						if (response.data.hasDeliveryAddress()) {
							startFragment(OrderformConfirmFragment.class, bundle);
						} else {
							bundle.putBoolean("without_delivery_address", true);
							startFragment(UserInfoModifyOrAddDeliveryAddressFragment.class, bundle);
						}

						// Cleared only on success; the failure path still passes selectedAddress
						// to the change-list page.
						selectedAddress = null;
					}
				}

				break;

			case MSG_SHOW_DELIVERY_ADDRESS:
				checkDeliveryAddressAndProceed();
				break;

			case MSG_ORDERFORM_CONFIRM_FAILED:
				PageNavigator.startPlaceOrderInfoChangeList(getIxtemexFragment(), (OrderformConfirmResponse) msg.obj, selectedAddress, false, false);
				break;

			// Render step of a load. It hides the loading view, drops the local selection outside
			// edit mode so rows take the server state, renders the data, and caches it for the
			// next onViewCreated.
			case Integer.MAX_VALUE - 1:
				common_loading_view.setVisibility(View.GONE); // 界面加载进度
				if (msg.obj != null) {

					if (!listAdapter.isEditMode()) {
						listAdapter.clearSelectionState();
					}

					ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data = (ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData) msg.obj;
					if (data != null) {
						renderSaleActivityData(data);

						// 保存缓存
						ShoppingcartSaleActivityCache.saveSaleActivityData(data);
					} else {
						IxtemexApplication.hideProgress();
					}
				}
				break;
		}
	}

	private DeliveryAddress selectedAddress = null;

	SuccessListener<OrderformConfirmResponse> orderformConfirmCallback = new SuccessListener<OrderformConfirmResponse>() {
		@Override
		public void onSuccess(OrderformConfirmResponse response) {
			// The progress shown in checkDeliveryAddressAndProceed is hidden before either
			// outcome. A null response posts nothing.
			IxtemexApplication.hideProgress();
			if (response != null) {
				if (response.isSuccess()) {
					Message msg = getUIThreadHandler().obtainMessage(MSG_OPEN_ORDERFORM_CONFIRM);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				} else {
					Message msg = getUIThreadHandler().obtainMessage(MSG_ORDERFORM_CONFIRM_FAILED);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}
			}
		}
	};

	/**
	 * Runs on the UI thread after the address list arrives. If an address matches the current
	 * cell, order confirmation is requested; otherwise the address selection page opens with the
	 * list and the order bundle.
	 */
	private void checkDeliveryAddressAndProceed() {
		selectedAddress = DeliveryAddressUtil.findAddressForCurrentCell(addressList);

		if (selectedAddress != null) {
			IxtemexApplication.showProgress(getContext(), getString(R.string.shoppingcart_loading_tips));
			getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_PLACE_ORDER);
		} else {
			Bundle bundle = buildOrderformBundle();
			bundle.putSerializable("key_address_list", addressList);
			PageNavigator.startAddressSelect(this, bundle, false);
		}
	}

	/**
	 * deliveryAddressCallback replaces it when the reply carries data; otherwise the previous list
	 * is kept.
	 */
	private ArrayList<DeliveryAddress> addressList = new ArrayList<>();

	/**
	 * A non-empty goods list shows the list, footer and toolbar. An empty one shows the empty
	 * view, hides the freight tip and clears the adapter. Either way the totals, amount text,
	 * favorites, global count, summary and edit button are updated from data.
	 */
	private void renderSaleActivityData(ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data) {
		ArrayList<ShoppingcartActivityGoods> goodslist = ShoppingcartHelper.buildActivityGoodsList(data);
		
		adjustEmptyViewHeight();

		if (goodslist != null && goodslist.size() > 0) {
			emptyView.setVisibility(View.GONE);

			setFooterAndToolbarVisible(View.VISIBLE);

			listAdapter.setDatas(goodslist);
			listAdapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			freeFreightViewPiece.setTipsVisibility(View.GONE);
			setFooterAndToolbarVisible(View.GONE);
			listAdapter.clearData();
			listAdapter.notifyDataSetChanged();
		}

		IxtemexApplication.hideProgress();

		freeFreightViewPiece.onEvent(data);

		goodsAndGiftAmountText = "" + data.goodsAndGiftAmount;

		// Lets the next exit from edit mode reapply the server selection.
		dataLoaded = true;

		tv_freight.setPrice(data.deliveryFee);
		tv_total_price.setPrice(data.goodsFee);

		favoriteGoodsViewPiece.requestRefresh();

		ShoppingcartTotalCountData totalData = new ShoppingcartTotalCountData();
		totalData.allGoodsAmount = data.allGoodsAmount;
		totalData.amount = data.amount;
		totalData.money = data.money;

		// Publishes the counts to other listeners, among them totalCountListener.
		ShoppingcartHelper.updateTotalCount(totalData);

		updateSelectedSummary();

		refreshEditModeState();

		tv_freight_tips.setText(getString(R.string.shoppingcart_freight_tips, data.getFreeFreightThreshold()));
	}

	/**
	 * Reply to the full list load. Only successful replies are rendered, through the UI handler.
	 */
	@Override
	public void onSuccess(ShoppingcartSaleActivityResponse response) {
		if (response != null && response.isSuccess()) {
			Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
			msg.obj = response.data;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}

	@Override
	public void onChange(NumberCounter counter, int totalCount) {
		// Each change bumps the sequence, so replies to older amount updates are ignored.
		requestSequence++;

		int position = (Integer) counter.getTag(R.id.position);
		ShoppingcartGoods goods = (ShoppingcartGoods) listAdapter.getItem(position);

		if (goods != null) {
			// The row's amount is changed locally before the server call.
			goods.goodsAmount = totalCount;

			amountIncreased = previousGoodsAmount < totalCount;

			// goodsCount is the total across all rows sharing this goodsId, with this row counted
			// at its new amount.
			int goodsCount = ShoppingcartHelper.countSameGoods(listAdapter.getDatas(), goods.goodsId, position, goods.goodsAmount);
			// 同种商品购买总数超过限购数量时，只在数量增加时弹窗
			if (goods.specLimitNum > 0 && goodsCount > (goods.specLimitNum + goods.m)) {
				IxtemexLogger.log(LOG_TAG, "拆，弹窗-"+amountIncreased);
				// Example: specLimitNum 2 and goods.m 1 give a threshold of 3. A goodsCount of 4
				// makes the flag follow amountIncreased, while a goodsCount of 3 clears it.
				showLimitDialog = amountIncreased;
			} else {
				IxtemexLogger.log(LOG_TAG, "不弹窗");
				showLimitDialog = false;
			}
			
			// Changing the amount of an unselected row selects it and reports that to the server.
			if (!listAdapter.isSelected(position)) {
				listAdapter.selectItem(position, 0);
				
				updateGoodsSelection(listAdapter.isSelected(position), goods.goodsId);
			} 

			// Sends the summed count for the goods, not the row's own count.
			sendUpdateGoodsAmount(goods, goodsCount);
		}
	}

	@Override
	public boolean beforeChange(NumberCounter counter, int totalCount) {
		boolean valid = true;
		int position = (Integer) counter.getTag(R.id.position);
		// A count of 1 vetoes the change and offers to delete the row instead.
		if (totalCount == 1) {
			showGoodsDeleteDialog(position);
			return false;
		} else {
			ShoppingcartGoods goods = (ShoppingcartGoods) listAdapter.getItem(position);
			if (goods != null) {
				int goodsCount = ShoppingcartHelper.countSameGoods(listAdapter.getDatas(), goods.goodsId, position, totalCount);
				int goodsCountBefore = ShoppingcartHelper.countSameGoods(listAdapter.getDatas(), goods.goodsId, position, goods.goodsAmount);
				
				// Only increases are checked. Example: storeAmount is 5 and two rows of the same
				// goods hold 3 and 2; raising the first row to 4 gives 6 > 5, so the change is
				// refused with the stock toast. A totalMaxBuyNum of 0 skips the purchase-limit
				// check.
				if (goodsCount > goodsCountBefore) {
					// 超过库存
					if (goodsCount > goods.storeAmount) {
						ToastUtils.showLongToast(getString(R.string.shoppingcart_no_goods));
						valid = false;
					}  else if (goods.totalMaxBuyNum != 0 && goodsCount > goods.totalMaxBuyNum) {
							//购物车中该商品超过限购总数
							ToastUtils.showToast(getString(R.string.shoppingcart_over_limit_num));
							valid = false;
					}
				}
			} else {
				// A missing row vetoes the change.
				valid = false;
			}
		}

		return valid;
	}

	CartTotalInfoListener totalCountListener = new CartTotalInfoListener() {

		@Override
		public void onShoppingcartListUpdate() {

			IxtemexLogger.log(LOG_TAG, "onShoppingcartListUpdate");

		}

		@Override
		public void onTotalCountChange(int totalCount) {

			IxtemexLogger.log(LOG_TAG, "onTotalCountChange");

			// Reloads once when the global count reports goods, this list is still empty and a
			// load was requested. pendingRefresh is then cleared, so later count changes do not
			// reload until the next requestPageMainData.
			if (totalCount > 0 && pendingRefresh) {
				if (listAdapter.getCount() == 0) {
					requestPageMainData();
					pendingRefresh = false;
				}
			}
		}
	};
	
	private SuccessListener<DeliveryAddressResponse> deliveryAddressCallback = new SuccessListener<DeliveryAddressResponse>() {
		@Override
		public void onSuccess(DeliveryAddressResponse response) {

			// A failed or null reply stops the checkout flow here.
			if (response != null && response.isSuccess()) {

				if (response.data != null) {
					addressList = response.data.list;
				}

				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_SHOW_DELIVERY_ADDRESS);
			}

		}
	};

	private BroadcastReceiver goodsChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Goods-change broadcasts reload, with a favorites reset, only when flagged as
			// buy-again. Order cancellations always reload.
			if ("action_shoppingCart_goods_change".equals(intent.getAction())) {
				if (intent.getBooleanExtra("Orderform_buy_again", false)) {
					ShoppingcartHelper.setFavoriteGoodsSemaphore(true);
					requestPageMainData();
				}

			} else if ("action_Orderform_Cancle".equals(intent.getAction())) {
				requestPageMainData();
			}
		}
	};

	private void registerGoodsChangeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_shoppingCart_goods_change");
		filter.addAction("action_Orderform_Cancle");
		// Registered in onViewCreated and removed in onDestroyView through
		// unregisterGoodsChangeReceiver.
		registerReceiver(goodsChangeReceiver, filter);
	}

	private void unregisterGoodsChangeReceiver() {
		if (goodsChangeReceiver != null) {
			unregisterReceiver(goodsChangeReceiver);
		}
	}

	/**
	 * pendingRefresh is set by each load and cleared by totalCountListener's single reload.
	 * dataLoaded is set by a render and cleared when leaving edit mode reapplies the selection.
	 * favoriteListEmpty is set by the favorites piece and read by adjustEmptyViewHeight.
	 */
	private boolean pendingRefresh = true;
	private boolean dataLoaded = false;
	private boolean favoriteListEmpty = false;
	/**
	 * requesting shoppingcart info
	 */
	@Override
	protected void requestPageMainData() {
		// The favorites semaphore is consumed here. Once set by a community change, a buy-again or
		// a return from another page, it resets the favorites once and is cleared.
		if (favoriteGoodsViewPiece != null && ShoppingcartHelper.getFavoriteGoodsSemaphore()) {
			favoriteGoodsViewPiece.reset();
			ShoppingcartHelper.setFavoriteGoodsSemaphore(false);
		}
		
		pendingRefresh = true;
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	@Override
	public boolean hasTransactAnimate() {
		// Transitions are animated only when the page is shown as a child fragment.
		return isShowChildFragment();
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		// Toggles edit mode. Leaving it restores the server selection once per load and refreshes
		// the summary.
		if (isInEditMode()) {
			exitEditMode(listAdapter, listView);
			if (dataLoaded) {
				resetSelectionAfterEdit();
			}

			updateSelectedSummary();
		} else {
			enterEditMode(listAdapter, listView);
		}

		
	}

	private ShoppingcartFavoriteGoodsViewPiece.EmptyStateListener favoriteListEmptyListener = new ShoppingcartFavoriteGoodsViewPiece.EmptyStateListener() {
		@Override
		public void onEmptyStateChanged(boolean isListEmpty) {
			// Only ever switches the flag on, so once the list is empty the empty view stays tall.
			if (isListEmpty) {
				favoriteListEmpty = true;
			}
		}
	};

	/**
	 * Drops the edit-mode selection and selects rows whose goods report isSelected, skipping null
	 * items. Rows are selected only when the adapter is no longer in edit mode.
	 */
	private void resetSelectionAfterEdit() {
		dataLoaded = false;

		listAdapter.clearSelectionState();

		for (int i = 0; i < listAdapter.getCount(); i++) {
			ShoppingcartGoods goods = (ShoppingcartGoods) listAdapter.getItem(i);
			if (goods == null) {
				continue;
			}

			if (!listAdapter.isEditMode() && goods.isSelected()) {
				listAdapter.selectItem(i, 0);
			}
		}
	}
	
	private void adjustEmptyViewHeight() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
		if (favoriteListEmpty) {
			// Example: a screen height of 1000 from DimenUtil gives 700 pixels, truncated to an
			// int.
			params.height = (int) (DimenUtil.getScreenHeight(getContext(), 1) * 0.7);
		} else {
			params.height = getDimensionPixelSizeByHelper(R.dimen.shoppingcart_empty_view_height);
		}
		emptyView.setLayoutParams(params);
	}

	@Override
	protected void enterEditMode(ShoppingcartPageListAdapter adapter, SwipeLeftListView list) {
		// An empty cart hides the footer and toolbar on entering edit mode; exitEditMode shows
		// them again only if rows exist.
		if (adapter.getDatas().isEmpty()) {
			setFooterAndToolbarVisible(View.GONE);
		}

		super.enterEditMode(adapter, list);
	}

	@Override
	protected void exitEditMode(ShoppingcartPageListAdapter adapter, SwipeLeftListView list) {
		if (!adapter.getDatas().isEmpty()) {
			setFooterAndToolbarVisible(View.VISIBLE);
		}
		super.exitEditMode(adapter, list);
	}

	@Override
	protected void onGoodsRemoved() {
		updateSelectedSummary();
	}

	@Override
	protected void onRemoveSucceeded() {
		// A server-confirmed removal reloads the cart.
		requestPageMainData();
	}

	private void setFooterAndToolbarVisible(int visible) {
		emptyFooterView.setVisibility(visible);
		shoppingcart_page_toolbar.setVisibility(visible);
	}
	
	private void refreshEditModeState() {
		// The title-bar right text, the edit toggle, shows only when the adapter holds rows.
		if (listAdapter.getNormalGoods() != null && listAdapter.getCount() > 0) {
			setTitleBarRightTextViewVisible(true);
		} else {
			setTitleBarRightTextViewVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Undoes each registration made in onViewCreated, so no callback reaches the fragment
		// after its views are gone.
		CommunityManager.getInstance().removeListener(communityListener);
		ShoppingcartManager.getInstance().removeListener(totalCountListener);
		unregisterGoodsChangeReceiver();

		favoriteGoodsViewPiece.release();
		
		freeFreightViewPiece.release();
	}

	@Override
	public boolean onBackPressed() {
		// Clears purchase-source tracking before the usual back handling.
		PurchaseSourceTracker.clearCurrent();
		return super.onBackPressed();
	}
	
	private class ShoppingcartSaleActivityCallback implements SuccessListener<ShoppingcartSaleActivityResponse> {

		/**
		 * The value of requestSequence when the amount update was issued.
		 */
		long requestId;

		public ShoppingcartSaleActivityCallback(long requestId) {
			this.requestId = requestId;
		}

		@Override
		public void onSuccess(ShoppingcartSaleActivityResponse response) {

			if (response != null && response.isSuccess()) {

				// Example: a reply issued with 2 arrives after another tap has raised
				// requestSequence to 3, so it is dropped, and only the reply issued with 3
				// renders.
				if (requestId == requestSequence) {
					Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
					msg.obj = response.data;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}
			} else if (response != null && response.errCode == 20003) {
				ToastUtils.showLongToast(getString(R.string.shoppingcart_no_goods));
				requestPageMainData();
			}
		}
	}
}
