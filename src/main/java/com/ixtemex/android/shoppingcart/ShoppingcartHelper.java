/*
 * Keeps one process-wide cart summary, a goods count and a money total, in static fields, and
 * wraps the cart and order-confirm network requests around it. The add and update-quantity flows
 * refresh that summary through updateTotalCount, which also passes it to ShoppingcartManager, and
 * showCartBadge reads the cached count back without a request. The add flows can refresh it
 * through loadTotalCount; updateGoodsNum copies it from its own response. Other helpers flatten
 * cart data into display rows and into the JSON strings for the order-confirm request.
 * buildOrderformBundle stores those strings under keys that submitOrderformConfirm reads back
 * before it calls requestOrderformConfirm.
 */
package com.ixtemex.android.shoppingcart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.entity.PlaceOrderResponseData;
import com.ixtemex.android.common.entity.SaleActivity;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.ShoppingcartAddResponse;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;
import com.ixtemex.android.common.response.ShoppingcartTotalCountResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.DelayedRunnable;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.app.orderform.protocol.OrderformConfirmRequest;
import com.ixtemex.android.shoppingcart.request.ShoppingcartAddProtocol;
import com.ixtemex.android.shoppingcart.request.ShoppingcartModifyProtocol;
import com.ixtemex.android.shoppingcart.request.ShoppingcartRemoveProtocol;
import com.ixtemex.android.shoppingcart.request.ShoppingcartSyncProtocol;
import com.ixtemex.android.shoppingcart.request.ShoppingcartTotalCountProtocol;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：购物车帮助类
 * 注意：全局只维护一份购物车数据
 */
public class ShoppingcartHelper {
	/**
	 * Used as the tag for the debug logs written by the JSON builders and the order-confirm
	 * requests.
	 */
	private static final String logTag = ShoppingcartHelper.class.getName();
	/**购物车商品总数*/
	private static int totalGoodsCount = 0;
	/**购物车商品总金额*/
	private static float totalMoney = 0;

	/**收藏商品标志位*/
	private static boolean favoriteGoodsSemaphore = true;
	/**
	 * Returns the value last passed to the setter. The add flows write it once the offline check
	 * passes: true from addGoods and addGoodsShowMoney, false from addGoodsSilently.
	 * updateGoodsNum always writes false.
	 */
	public static boolean getFavoriteGoodsSemaphore() {
		return favoriteGoodsSemaphore;
	}
	public static void setFavoriteGoodsSemaphore(boolean update) {
		favoriteGoodsSemaphore = update;
	}
	/**
	 * showCartBadge shows the exact count up to and including this value and a fixed "99+" above
	 * it. For example, 99 shows "99" and 100 shows "99+".
	 */
	private static int maxDisplayCount = 99;//最多显示99个商品数量

	/**
	 * Sent as the "type" parameter of the add request; TYPE_UPDATE below is sent by
	 * updateGoodsNum.
	 */
	public static final String TYPE_ADD = "1";
	public static final String TYPE_UPDATE = "2";

	/**
	 * Shows the result toasts, sets the favorite flag to true and then requests the count-only
	 * total (onlyNum=1), because needShowMoney is false.
	 */
	public static void addGoods(final Context ctx, Goods incomegoods, final int num, final CartActionCallback addListener) {
		addGoodsInternal(ctx, incomegoods, num, addListener, false);
	}

	/**
	 * Same as addGoods, but the follow-up total request leaves out onlyNum, so the response may
	 * also carry money.
	 */
	public static void addGoodsShowMoney(final Context ctx, Goods incomegoods, final int num, final CartActionCallback addListener) {
		addGoodsInternal(ctx, incomegoods, num, addListener, true);
	}

	/**
	 * Still shows the result toasts. It differs from addGoods only in skipping the follow-up total
	 * request and in writing false to the favorite flag.
	 */
	public static void addGoodsSilently(final Context ctx, Goods goods, final int num, final CartActionCallback addListener) {
        addGoodsWithOptions(ctx, goods,num,addListener,false,false,false);
	}

	/**
	 * Always asks for the follow-up total refresh and writes true to the favorite flag; only
	 * needShowMoney differs between its callers.
	 */
	private static void addGoodsInternal(final Context ctx, Goods incomegoods, final int num, final CartActionCallback addListener, final boolean needShowMoney) {
        addGoodsWithOptions(ctx,incomegoods,num,addListener,needShowMoney,true,true);
	}
	
	/**
	 * The checks run in a fixed order: offline, favorite flag, null goods, view event, stock, then
	 * the request. Each early exit reports failure to addListener at most once, and the later
	 * exits also skip every step after them.
	 */
	private static void addGoodsWithOptions(final Context ctx, Goods incomegoods, final int num,
	                                        final CartActionCallback addListener,final boolean needShowMoney,final boolean isRequestMoney,boolean updateFavoriteGoodsSemaphore) {
		// When offline, the method fails at once, before the favorite flag or the view event is
		// touched.
		if (ToastUtils.showNoNetworkIfOffline()) {
			if(addListener != null)
				addListener.onFailure();
		    return;
		}
		
		// The flag is written before the null and stock checks, so it changes even when no request
		// is sent.
		setFavoriteGoodsSemaphore(updateFavoriteGoodsSemaphore);
		// Both branches of the conditional give the same reference, so goods is simply
		// incomegoods.
		final Goods goods = incomegoods != null&& incomegoods instanceof GoodsDetail ? (GoodsDetail)incomegoods: incomegoods;

		// A null goods fails without sending the view event.
		if(goods == null) {
			if(addListener != null)
			addListener.onFailure();
			return;
		}

		//统计加入购物车事件
		TriggerEventSender.sendViewEvent(ctx, null, "addCart", -1, goods);

		// 判断库存
		if (goods.isStockEmpty()) {
			// When stock is empty, no request is sent. The failure callback is wrapped in a
			// DelayedRunnable with ToastUtils.animDuration, as in the network result paths,
			// instead of being called directly here.
			ToastUtils.showRes(R.string.toast_shoppingcart_goods_stock_empty);
			new DelayedRunnable(ToastUtils.animDuration) {
				@Override
				public void run() {
					if(addListener != null)
					addListener.onFailure();
				}
			};

			return;
		}

		HashMap<String, String> requestParams = null;

		// The source string is read once, so the "source" parameter and the reportEmptySource call
		// below both use the same value.
		String purchaseSource = PurchaseSourceTracker.getSourceString();
		ShoppingcartAddProtocol protocol = new ShoppingcartAddProtocol();
		// The map already holds userType, cellId and, for a logged-in user, userId and token; the
		// add-specific keys go on top.
		requestParams = buildRequestParams();
		requestParams.put("goodsId", goods.goodsId);
		// The quantity is sent as a decimal string, for example 3 becomes "3", and it is not
		// range-checked here.
		requestParams.put("num", "" + num);
		requestParams.put("type", TYPE_ADD);
		requestParams.put("source", purchaseSource);


		SuccessListener<ShoppingcartAddResponse> onSuccessListener = new SuccessListener<ShoppingcartAddResponse>() {
			@Override
			public void onSuccess(ShoppingcartAddResponse response) {
				// A null response, which the error listener below also produces, takes the failure
				// branch.
				if (response != null&& response.isSuccess()) {
					// When isGoodsSpec is 1, the max-buy-number tip replaces the success toast,
					// but the listener still gets onSuccess.
					if(response.data.isGoodsSpec == 1) {
						ToastUtils.showRes(R.string.toast_shoppingcart_goods_arrive_in_maxbuynum_tips);
					}else {
						ToastUtils
								.showRes(R.string.toast_add_to_shoppingcart_success);
					}
					new DelayedRunnable(ToastUtils.animDuration) {
						@Override
						public void run() {
							if(addListener != null)
							addListener.onSuccess();
						}
					};
				} else {
					// The error text falls back to an empty string when the response is null.
					ToastUtils.showMessage(ctx.getString(R.string.toast_add_to_shoppingcart_fail_with_error,response != null ? response.error : ""));
					new DelayedRunnable(ToastUtils.animDuration) {
						@Override
						public void run() {
							if(addListener != null)
							addListener.onFailure();
						}
					};
				}

                // The total refresh runs after both success and failure. It passes null listeners,
                // so its only effect is on the static totals and the manager dispatch.
                if (isRequestMoney) {
                    ShoppingcartHelper.loadTotalCount(ctx, null, null, needShowMoney);
                }
			}
		};
		// A network error is handled as a null response, so addListener hears of the failure.
		protocol.execute(ctx, requestParams, onSuccessListener, new ErrorListener() {
			@Override
			public void onError(int protocolId, RequestError error) {
				onSuccessListener.onSuccess(null);
			}
		});

		//发送购物车添加操作统计数据
		PurchaseSourceTracker.reportEmptySource(ctx, goods, purchaseSource);
	}

	/**
	 * 将商品从购物车移除
	 */
	public static void removeGoods(final Context ctx, String goodsId,
	                         final SuccessListener<SimpleResponse> successListener) {
		// The progress text is shown before the request.
		IxtemexApplication.showProgress(ctx, "正在移除商品，请稍等...");

		ShoppingcartRemoveProtocol protocol = new ShoppingcartRemoveProtocol();
		HashMap<String, String> requestParams = buildRequestParams();
		// The single goodsId argument is sent unchanged under the plural key goodsIds.
		requestParams.put("goodsIds", goodsId);
		SuccessListener<SimpleResponse> onSuccessListener = new SuccessListener<SimpleResponse>() {
			@Override
			public void onSuccess(SimpleResponse response) {
				if(successListener != null)
				successListener.onSuccess(response);
			}
		};
		// No error listener is passed, so a network error never reaches successListener. This
		// method also leaves the static totals alone.
		protocol.execute(ctx, requestParams, onSuccessListener, null);
	}
	
	/**
	 * 更新购物车中的商品数量
	 */
	public static void updateGoodsNum(final Context ctx, String goodsId,
			int num,
			final SuccessListener<ShoppingcartSaleActivityResponse> successListener,
			final ErrorListener onErrorListener,final boolean isShowToast) {
		// Writing false here means the favorite flag is always false after a quantity change.
		setFavoriteGoodsSemaphore(false);
		ShoppingcartModifyProtocol protocol = new ShoppingcartModifyProtocol();
		HashMap<String, String> requestParams = buildRequestParams();
		requestParams.put("goodsId", goodsId);
		requestParams.put("num", "" + num);
		requestParams.put("type", TYPE_UPDATE);
		// The success branch below reads allGoodsAmount, amount and money from response.data. The
		// key is sent spelled exactly as written.
		requestParams.put("isRetrunCartData", "1");

		SuccessListener<ShoppingcartSaleActivityResponse> onSuccessListener = new SuccessListener<ShoppingcartSaleActivityResponse>() {
			@Override
			public void onSuccess(ShoppingcartSaleActivityResponse response) {
				// The caller's listener runs first and also receives null and failed responses,
				// before any toast or totals update.
				if(successListener != null)
				successListener.onSuccess(response);
				
				if (response != null) {
					if(response.isSuccess()){ //更新成功
						// The caller decides whether the max-buy-number tip appears on success.
						if(isShowToast){
								ToastUtils.showRes(R.string.toast_shoppingcart_goods_arrive_in_maxbuynum_tips);
						}
						// The three totals are copied into a fresh ShoppingcartTotalCountData so
						// that the same updateTotalCount path as loadTotalCount runs.
						ShoppingcartTotalCountData totalData = new ShoppingcartTotalCountData();
						totalData.allGoodsAmount = response.data.allGoodsAmount;
						totalData.amount = response.data.amount;
						totalData.money = response.data.money;
						updateTotalCount(totalData);
					}else if(!TextUtils.isEmpty(response.error)){ //更新失败
						ToastUtils.showMessage(response.error);
					}
				}
			}
		};
		protocol.execute(ctx, requestParams, onSuccessListener, onErrorListener);
	}

	/**
	 * Builds a new map on each call, so callers may add keys freely. A logged-in user gets
	 * userType "1" with userId and token; a guest gets only userType "2". cellId is added in both
	 * cases.
	 */
	public static HashMap<String, String> buildRequestParams() {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		if(UserSession.isLoggedIn()){
			requestParams.put("userType", "1");
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
		}else{
			requestParams.put("userType", "2");//2-uuid游客
		}
		requestParams.put("cellId", CellIdProvider.getCellId());
		return requestParams;
	}
	
	/**
	 * When needShowMoney is false, onlyNum=1 is added to the request.
	 */
	public static void loadTotalCount(final Context ctx, SuccessListener<ShoppingcartTotalCountResponse> successListener, ErrorListener onErrorListener, boolean needShowMoney){
		ShoppingcartTotalCountProtocol protocol = new ShoppingcartTotalCountProtocol();
		HashMap<String, String> requestParams = buildRequestParams();
		if (!needShowMoney) {
			requestParams.put("onlyNum", "1");
		}

		// The caller's listener runs before the static totals change, and it also sees failed
		// responses. Network errors go only to onErrorListener and leave the totals as they were.
		final SuccessListener<ShoppingcartTotalCountResponse> onSuccessListener = successListener;
		SuccessListener<ShoppingcartTotalCountResponse> internalOnSuccessListener = new SuccessListener<ShoppingcartTotalCountResponse>() {
			@Override
			public void onSuccess(final ShoppingcartTotalCountResponse response) {

				if(onSuccessListener != null){
					onSuccessListener.onSuccess(response);
				}
				if(response != null&& response.isSuccess()){
					updateTotalCount(response.data);
				}
			}
		};
		protocol.execute(ctx, requestParams, internalOnSuccessListener, onErrorListener);
	}
	
	/**
	 * The count is taken from allGoodsAmount, not amount, and the money from money. A null
	 * argument changes nothing and dispatches nothing.
	 */
	public static void updateTotalCount(ShoppingcartTotalCountData data){
		if(data != null){
			totalGoodsCount = data.allGoodsAmount;
			totalMoney = data.money;
			
			Bundle bundle = new Bundle();
			bundle.putSerializable(ShoppingcartManager.TOTAL_INFO_KEY, data);
			ShoppingcartManager.getInstance().dispatchTotalInfo(bundle);
		}
	}
	
	public static int getTotalGoodsCount() {
		return totalGoodsCount;
	}

	public static float getTotalMoney() {
		return totalMoney;
	}

    /**
     * Description:将本地购物车数据同步到服务器
	 */
	public static void syncCartToServer() {
		// Returns quietly unless both the user id and the uuid are non-empty.
		String userId = UserSession.getUserId();
		String uuid = IxtemexApplication.getInstance().getUuid();
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uuid)) {
			return;
		}
		// buildRequestParams already puts userId for a logged-in user; the put below writes the
		// same value again and adds uuid next to it.
		final HashMap<String, String> requestParams = buildRequestParams();
		requestParams.put("userId", userId);
		requestParams.put("uuid", uuid);
		final ShoppingcartSyncProtocol protocol = new ShoppingcartSyncProtocol();
		final SuccessListener<SimpleResponse> onSuccessListener = new SuccessListener<SimpleResponse>() {

			@Override
			public void onSuccess(SimpleResponse response) {
                //服务器同步完之后通知购物车管理器
                ShoppingcartManager.getInstance().notifyListUpdate();
			}
		};
		// The request runs on a new thread with the application context and no error listener.
		// Only a success response triggers the manager's list update.
		final Thread syncThread = new Thread() {
			public void run() {
				protocol.execute(IxtemexApplication.getInstance(), requestParams, onSuccessListener, null);
			}
		};
		syncThread.start();
	}
	
	/**
	 * Returns a new flat list with each goods followed directly by its gifts. For example, one
	 * goods with 2 gifts gives 3 entries and adds 2 to that goods' giftSize. giftSize is added to,
	 * not reset, so calling this again with the same objects raises it again. The input list must
	 * not be null.
	 */
	public static ArrayList<ShoppingcartGoods> expandGiftGoods(ArrayList<ShoppingcartGoods> list) {
		ArrayList<ShoppingcartGoods> goodslist = new ArrayList<>();
		for (ShoppingcartGoods goods : list) {
			goodslist.add(goods);
			ArrayList<ShoppingcartGoods> giftList = goods.giftList;
			if (giftList != null&& giftList.size() > 0) {
				for (ShoppingcartGoods gift : giftList) {
					goods.giftSize++;
					goodslist.add(gift);
				}
			}
		}
		return goodslist;
	}
	
	/**
	 * Description:将购物车商品转化为只有活动的商品且包含活动头部和活动脚部
	 */
	public static ArrayList<ShoppingcartActivityGoods> buildActivityGoodsList(ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data) {
		// Activities are processed in order, and each one with a non-null goodsList becomes these
		// rows: a header row (selectType 1), each goods row followed by its gift rows, the
		// activity gift rows, then a footer row (selectType 2). Header and footer are added only
		// when activityType is not "0". For example, a type "2" activity with one goods carrying
		// one gift and one activity gift gives 5 rows; a type "0" activity with the same content
		// gives 3 rows.
		ArrayList<ShoppingcartActivityGoods> goodslist = new ArrayList<ShoppingcartActivityGoods>();
		if(data.activityList != null) {
			for(SaleActivity saleActivity : data.activityList) {
				// An activity with a null goodsList is skipped entirely, including its
				// activityGiftList.
				if(saleActivity.goodsList != null) {
					if(!"0".equals(saleActivity.activityType)) {
						ShoppingcartActivityGoods activityHeader = new ShoppingcartActivityGoods();
						activityHeader.selectType = 1;
						// The header's fields are filled from differently named SaleActivity
						// fields, such as activityId from activityName and activityImage from
						// activityWarnTips. Code that reads these rows has to follow this mapping.
						activityHeader.activityId = saleActivity.activityName;
						activityHeader.activityRule = saleActivity.activityUrl;
						activityHeader.activityType = saleActivity.activityType;
						activityHeader.activityName = saleActivity.activityTitle;
						activityHeader.activityImage = saleActivity.activityWarnTips;
						activityHeader.m = saleActivity.m;
						activityHeader.activityDesc = saleActivity.getActivityTypeText();
						activityHeader.setSelectable(false);
						
						goodslist.add(activityHeader);
					}
					for(ShoppingcartGoods goods : saleActivity.goodsList) {
					    // This writes onto the caller's goods object before the row is built from
					    // it.
					    goods.m = saleActivity.m;
						ShoppingcartActivityGoods activityGoods = toActivityGoods(goods);
						goodslist.add(activityGoods);
						ArrayList<ShoppingcartGoods> giftList = goods.giftList;
						if (giftList != null&& giftList.size() > 0) {
							for (ShoppingcartGoods goodsgift : giftList) {
							    ShoppingcartActivityGoods activityGoodsGift = toActivityGoods(goodsgift);
								// The gift count is kept on the new row, not on the source goods
								// as expandGiftGoods does.
								activityGoods.giftSize++;
								// Gift rows, activity gift rows, headers and footers are all
								// marked not selectable.
								activityGoodsGift.setSelectable(false);
								goodslist.add(activityGoodsGift);
							}
						}
					}
					if(saleActivity.activityGiftList != null) {
						ArrayList<ShoppingcartGoods> activityGiftList = saleActivity.activityGiftList;
						for(ShoppingcartGoods gift : activityGiftList) {
							ShoppingcartActivityGoods activityGift = toActivityGoods(gift);
							activityGift.setSelectable(false);
							goodslist.add(activityGift);
						}
					}
					if(!"0".equals(saleActivity.activityType)) {
						ShoppingcartActivityGoods activityFooter = new ShoppingcartActivityGoods();
						activityFooter.selectType = 2;
						activityFooter.couponHint = saleActivity.hint;
						activityFooter.activityId = saleActivity.activityName;
						activityFooter.activityDiscount = saleActivity.totalMoney;
						activityFooter.activityRule = saleActivity.activityUrl;
						activityFooter.activityType = saleActivity.activityType;
						activityFooter.activityStartTime = saleActivity.activityTotalText;
						activityFooter.activityDesc = saleActivity.getActivityTypeText();
						activityFooter.activityLink = saleActivity.activityTotalHtml;
						activityFooter.coupons = saleActivity.activityCouponList;
						activityFooter.setSelectable(false);
						
						goodslist.add(activityFooter);
					}
				}
			}
		}
		return goodslist;
	}
	/**
	 * The only place where a ShoppingcartActivityGoods row is built from a ShoppingcartGoods.
	 */
	private static ShoppingcartActivityGoods toActivityGoods(ShoppingcartGoods goods) {
		return new ShoppingcartActivityGoods(goods);
	}

	/**
	 * Description:统计相同商品在购物车中的所有份数
	 * @param goodsList 购物车所有有效商品列表
	 * @param goodsId 当前点击商品id
	 * @param position 当前点击商品列表位置
	 * @param totalCountOfPosition 当前位置商品份数
	 */
	public static int countSameGoods(ArrayList<ShoppingcartActivityGoods> goodsList, String goodsId, int position, int totalCountOfPosition) {
		// Starts from the clicked row's new count and skips that row's index, so its old
		// goodsAmount is not counted. For example, rows A(2) at index 0 and A(3) at index 4, with
		// a click on index 0 and a new count of 5, give 5 + 3 = 8.
		int goodsCount = totalCountOfPosition;
		for(int i = 0; i < goodsList.size(); i++) {
			if(i != position) {
				ShoppingcartActivityGoods tmp = goodsList.get(i);
				// Only rows with selectType 0 that pass isNormalGoods are counted, which leaves
				// out header rows (1) and footer rows (2).
				if(tmp.selectType == 0 && tmp.goodsId.equals(goodsId) && tmp.isNormalGoods() ) {
					goodsCount += tmp.goodsAmount;
				}
			}
		}
		return goodsCount;
	}

	   /**
	   * Description:构建选中的商品数组
	   */
	public static String buildSelectedGoodsJson(ArrayList<ShoppingcartGoods> selecedDataArray){
		// Any exception leaves the result as this empty string, because the result is only
		// assigned after the whole array is built.
		String result = "";
		try {
			JSONArray jsonarray = new JSONArray();
			
			// Works on a copy, so removing merged duplicates does not shrink the caller's list;
			// the goodsAmount sums are kept locally, so the caller's shared ShoppingcartGoods
			// objects are not changed.
			ArrayList<ShoppingcartGoods> selectedgoodslist = (ArrayList<ShoppingcartGoods>) CollectionUtils.copyList(selecedDataArray);
			//合并相同商品
			ArrayList<ShoppingcartGoods> tempList = new ArrayList<ShoppingcartGoods>();
			for (int i1 = 0; i1 < selectedgoodslist.size(); i1++) {
				ShoppingcartGoods goods = selectedgoodslist.get(i1);
				// The merged amount starts from this entry's own amount. For example, [A2, B1, A3]
				// gives [{A,5},{B,1}].
				int mergedAmount = goods != null ? goods.goodsAmount : 0;
				// An entry with an empty goodsId is not merged, but it is still written below with
				// its own amount.
				if (goods != null&&!TextUtils.isEmpty(goods.goodsId)) {
					for (int j = i1 + 1; j < selectedgoodslist.size(); j++) {
						ShoppingcartGoods compareGoods = selectedgoodslist.get(j);
						if (compareGoods != null&&!TextUtils.isEmpty(compareGoods.goodsId)) {
							if (compareGoods.goodsId.equals(goods.goodsId)) {
								mergedAmount += compareGoods.goodsAmount;
								tempList.add(compareGoods);
									}
									}
							}
							// Removal waits until the inner scan ends so that the indices stay
							// stable during it. Every removed entry lies after i1, so the outer
							// loop never visits a merged duplicate.
							selectedgoodslist.removeAll(tempList);
							tempList.clear();
						}
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("goodsId",goods.goodsId);
				jsonobject.put("goodsAmount",mergedAmount);
				jsonarray.put(jsonobject);
			}
			
			result = jsonarray.toString();
			IxtemexLogger.debug(logTag, "选中商品--->" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Unlike buildSelectedGoodsJson, this writes one object per entry without merging, so [A2, A3]
	 * gives two objects. Any exception returns an empty string.
	 */
	public static String buildCartDetailJson(ArrayList<ShoppingcartGoods> selecedDataArray){

		String result = "";
		try {
			JSONArray jsonarray = new JSONArray();
			ArrayList<ShoppingcartGoods> selectedgoodslist = (ArrayList<ShoppingcartGoods>) CollectionUtils.copyList(selecedDataArray);
			for (int i1 = 0; i1 < selectedgoodslist.size(); i1++) {
				ShoppingcartGoods goods = selectedgoodslist.get(i1);
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("goodsId",goods.goodsId);
				jsonobject.put("goodsAmount",goods.goodsAmount);
				// The price is written as a string, for example 12.5f becomes "12.5".
				jsonobject.put("price", "" + goods.currentPrice);
				jsonobject.put("isSpec", goods.goodsSpecType);
				
				jsonarray.put(jsonobject);
			}
			result = jsonarray.toString();
			IxtemexLogger.debug(logTag, "result---->" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void putOrderformConfirmData(final Bundle bundle, final OrderformConfirmResponse response,DeliveryAddress selectCellAddr) {
		// With no response or no data, neither the bundle nor the saved confirm token is touched.
		if(response ==null || response.data ==null){
			return;
		}
		// The confirm token is saved before the bundle is filled.
		UserSession.saveConfirmToken(response.data.confirmToken);
		//将确认订单数据写入bundle
		bundle.putFloat("freight", response.data.deliveryFee);
		bundle.putFloat("shoppingcart_total_price", response.data.goodsFee);
		bundle.putString("delivery_time_explain", response.data.deliveryTimeExplain);
		bundle.putString("delivery_time_rangetxt", response.data.deliveryTimeRangeTxt);
		bundle.putInt("orderform_availablecouponcount", response.data.couponCount);
		bundle.putInt("key_account_balance_status", response.data.accountBalanceStatus);
		bundle.putFloat("account_balance", response.data.accountBalance);
		bundle.putString("account_balance_txt", response.data.accountBalanceTxt);
		bundle.putFloat("orderUseAccountBalance", response.data.orderUseAccountBalance);
		bundle.putString("key_account_balance_status_txt", response.data.accountBalanceStatusTxt);
		bundle.putSerializable("key_deliveryaddress", selectCellAddr);
		// When goodsList is null, any existing "orderform_goods" value in the bundle is left in
		// place. buildOrderformBundle uses the same key.
		if(response.data.goodsList != null) {
			bundle.putParcelableArrayList("orderform_goods",response.data.goodsList);
		}
	}

	/**
	 * submitOrderformConfirm reads back goodses, cartDetailInfo, totalMoney and
	 * shoppingcart_goodsandgift_amount; it does not read goods_count.
	 */
	public static Bundle buildOrderformBundle(ArrayList<ShoppingcartGoods> userfulGoodsList, int userfulGoodsAmount, int goodsAndGiftAmount, float money) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("orderform_goods",userfulGoodsList);
        bundle.putInt("goods_count", userfulGoodsAmount);
        // buildSelectedGoodsJson merges duplicate amounts only in its JSON, so the goods in
        // orderform_goods and the cartDetailInfo built next keep their own amounts.
        bundle.putString("goodses", ShoppingcartHelper.buildSelectedGoodsJson(userfulGoodsList));
        // The money is stored as a string, for example 12.5f becomes "12.5".
        bundle.putString("totalMoney", "" + money);
        bundle.putString("shoppingcart_goodsandgift_amount", ""+goodsAndGiftAmount);
        bundle.putString("cartDetailInfo", ShoppingcartHelper.buildCartDetailJson(userfulGoodsList));
        return bundle;
    }

	/**
	 * A null bundle sends nothing, and the listener is never called. A missing key is passed on as
	 * a null parameter value.
	 */
	public static void submitOrderformConfirm(OrderformConfirmRequest orderformConfirmProtocol, Context ctx, SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener,Bundle b) {
        if (b != null) {
            String selectedGoodsesJsonStr = b.getString("goodses");
            String selectedGoodDetailInforJsonStr = b.getString("cartDetailInfo");
            String totalMoney = b.getString("totalMoney");
            IxtemexLogger.debug(logTag,"totalMoney>>>>"+totalMoney);
            String cartGoodsAndGiftAmount = b.getString("shoppingcart_goodsandgift_amount");
            requestOrderformConfirm(orderformConfirmProtocol,ctx, selectedGoodsesJsonStr, selectedGoodDetailInforJsonStr, orderformConfirmOnSuccessListener, totalMoney, cartGoodsAndGiftAmount);
        }
    }

	public static void requestOrderformConfirm(OrderformConfirmRequest orderformConfirmProtocol,Context ctx, String selectedGoodsesJsonStr, String selectedGoodDetailInforJsonStr, SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener, String totalMoney, String cartGoodsAndGiftAmount) {
		// Passes a null token, so the request carries no oldConfirmToken.
		requestOrderformConfirmWithToken(orderformConfirmProtocol,ctx,selectedGoodsesJsonStr,selectedGoodDetailInforJsonStr,orderformConfirmOnSuccessListener,totalMoney,cartGoodsAndGiftAmount, null);
	}

	public static void requestOrderformConfirmWithToken(OrderformConfirmRequest orderformConfirmProtocol,Context ctx, String selectedGoodsesJsonStr, String selectedGoodDetailInforJsonStr, SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener, String totalMoney, String cartGoodsAndGiftAmount, String oldConfirmToken) {
		// Unlike buildRequestParams, this always puts userId and token and never userType. No
		// error listener is passed.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession.getUserToken());
		requestParams.put("cellId", CellIdProvider.getCellId());
		requestParams.put("goodses", selectedGoodsesJsonStr);
		requestParams.put("cartDetailInfo", selectedGoodDetailInforJsonStr);
		IxtemexLogger.debug(logTag,"goodses>>>"+selectedGoodsesJsonStr);

		// A null or empty token leaves the key out.
		if(!TextUtils.isEmpty(oldConfirmToken)) {
			requestParams.put("oldConfirmToken", oldConfirmToken);
		}

		IxtemexLogger.debug(logTag,"totalMoney>>>"+totalMoney);
		requestParams.put("totalMoney", totalMoney);
		requestParams.put("goodsAndGiftAmount", cartGoodsAndGiftAmount);
		orderformConfirmProtocol.execute(ctx, requestParams, orderformConfirmOnSuccessListener, null);
	}


	public static void requestGoodsBookingOrderformConfirm(Context ctx, String oldConfirmToken, String selectedGoodsesJsonStr, String cartDetailInfo, SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener) {
		// Uses a separate request class with the same simple name as the imported one, so it is
		// named by its full package. This request sends no totalMoney or goodsAndGiftAmount.
		com.ixtemex.android.app.goods.goodsdetail.OrderformConfirmRequest goodsBookingOrderformConfirmProtocol = new com.ixtemex.android.app.goods.goodsdetail.OrderformConfirmRequest();
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession.getUserToken());
		requestParams.put("cellId", CellIdProvider.getCellId());
		requestParams.put("goodses", selectedGoodsesJsonStr);
		requestParams.put("cartDetailInfo", cartDetailInfo);

		if(!TextUtils.isEmpty(oldConfirmToken)) {
			requestParams.put("oldConfirmToken", oldConfirmToken);
		}
		goodsBookingOrderformConfirmProtocol.execute(ctx, requestParams, orderformConfirmOnSuccessListener, null);
	}

	public static void notifyCartChanged() {
		// Makes the same manager call that syncCartToServer makes after a successful sync.
		ShoppingcartManager.getInstance().notifyListUpdate();
	}

	/**
	 * Sizes are in pixels. It reads only the cached static count, so it shows 0 until a totals
	 * update has run. For example, 5 shows "5" at largeSize and 120 shows "99+" at smallSize.
	 */
	public static void showCartBadge(TextView shopping_cart_goods_num, int largeSize, int smallSize) {
		final int shoppingcartNum = ShoppingcartHelper.getTotalGoodsCount();
		if (shoppingcartNum <= maxDisplayCount) {
			shopping_cart_goods_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
			shopping_cart_goods_num.setText(String.valueOf(shoppingcartNum));
		} else {
			shopping_cart_goods_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
			shopping_cart_goods_num.setText("99+");
        }
    }

	/**
	 * Each entry counts as one plus its giftSize, which expandGiftGoods fills in. For example, one
	 * goods with giftSize 2 and one with 0 give 4. A null or empty list gives 0.
	 */
	public static int countGoodsWithGifts(ArrayList<ShoppingcartGoods> list) {

		int num = 0;
		if (list != null && list.size() > 0) {
			for (ShoppingcartGoods goods : list) {
				num += goods.giftSize + 1;
			}
		}

		return num;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void playAddToCartAnimation(View iv_shoppingcart_bg, View iv_shoppingcart_icon, View tv_shoppingcart_num) {
		// The animation runs only on API 11 and above. The icon's 250 ms drop runs together with
		// the 500 ms background pulse to 1.15x, and the 250 ms rotation (0, -10, 0, 10, 0 degrees)
		// starts when the drop ends, so the set lasts 500 ms.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(iv_shoppingcart_bg, "scaleX", 1f, 1.15f, 1f);
			bgScaleX.setDuration(500);
			ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(iv_shoppingcart_bg, "scaleY", 1f, 1.15f, 1f);
			bgScaleY.setDuration(500);
			ObjectAnimator iconTranslationY = ObjectAnimator.ofFloat(iv_shoppingcart_icon, "translationY", 0f, 20f, 0f);
			iconTranslationY.setDuration(250);
			ObjectAnimator iconRoate = ObjectAnimator.ofFloat(iv_shoppingcart_icon, "rotation", 0f, -10f, 0f, 10f, 0f);
			iconRoate.setDuration(250);

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.play(iconTranslationY).before(iconRoate);
			animatorSet.play(iconTranslationY).with(bgScaleX);
			animatorSet.play(iconTranslationY).with(bgScaleY);
			animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			if (animatorSet != null) {
				animatorSet.start();
			}
		}
	}

	/**
	 * The type is passed under the key "type" to PurchaseSourceTracker.appendParams for the
	 * shopping cart page source.
	 */
	public static void reportShoppingcartPageType(String type) {

		HashMap<String,String> paramsMap = new HashMap<>();
		paramsMap.put("type", type);
        PurchaseSourceTracker.appendParams(PurchaseSource.Source_Shoppingcart_Page, paramsMap);

	}
}
