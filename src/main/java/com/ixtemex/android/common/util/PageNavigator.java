/*
 * Builds the argument Bundle for each screen of the app and starts that screen. Most methods take
 * an IxtemexFragment as the caller and call startFragment, startFragmentBeforeRemoveSelf or
 * startTabFragment on it. Methods that take an Object check its runtime type: a fragment or an
 * AbstractIxtemexActivity is handled, and anything else does nothing. Banner clicks and JSON sent
 * by web pages are turned into a target screen. handleBannerClick maps a banner type code to a
 * fragment class, and for web banners it hands off to openWebPageByType, which adds banner
 * statistics to internal URLs. Some routes also send app-wide broadcasts before the screen opens,
 * and the class keeps no state of its own.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunitySelectFragment;
import com.ixtemex.android.app.coupon.CouponListFragment;
import com.ixtemex.android.app.goods.goodsdetail.GoodsDetailFragment;
import com.ixtemex.android.app.goods.goodslist.GoodsListFragment;
import com.ixtemex.android.app.myinvitecode.MyInviteCodeFragment;
import com.ixtemex.android.app.orderform.detail.OrderformDetailFragment;
import com.ixtemex.android.app.orderform.evaluate.CourierEvaluationListFragment;
import com.ixtemex.android.app.orderform.evaluate.OrderformEvaluateFragment;
import com.ixtemex.android.app.orderform.goodsreturns.OrderGoodsReturnExchangeListFragment;
import com.ixtemex.android.app.orderform.goodsreturns.OrderformGoodsReturnExchangeApplyFragment;
import com.ixtemex.android.app.pay.OnlinePaymentListFragment;
import com.ixtemex.android.app.pay.PayType;
import com.ixtemex.android.app.search.SearchFragment;
import com.ixtemex.android.app.web.WebContentFragment;
import com.ixtemex.android.classfication.ClassficationPageFragment;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.entity.PlaceOrderResponseData;
import com.ixtemex.android.common.entity.ReturnGoods;
import com.ixtemex.android.common.entity.UserRegisterRewardInfo;
import com.ixtemex.android.common.request.ServerHost;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.communityservice.laundry.booking.LaundryBookingFragment;
import com.ixtemex.android.communityservice.laundry.booking.LaundryOrderformSuccessFragment;
import com.ixtemex.android.communityservice.laundry.classfication.LaundryClassficationFragment;
import com.ixtemex.android.communityservice.laundry.orderformdetail.LaundryOrderformDetailFragment;
import com.ixtemex.android.communityservice.laundry.orderformlist.LaundryOrderformListFragment;
import com.ixtemex.android.communityservice.laundry.orderformtrace.LaundryOrderformTraceFragment;
import com.ixtemex.android.communityservice.web.WebCommunityServiceFragment;
import com.ixtemex.android.discover.DiscoverPageFragment;
import com.ixtemex.android.discover.DiscoveryDetailFragment;
import com.ixtemex.android.home.HomePageFragment;
import com.ixtemex.android.main.MainActivity;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;
import com.ixtemex.android.parent.fragment.FragmentCallBack;
import com.ixtemex.android.placeorder.PlaceOrderInfoChangeListFragment;
import com.ixtemex.android.shoppingcart.AddressSelectFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartPageFragment;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.userinfo.myintegral.MyIntegralListFragment;
import com.ixtemex.android.userinfo.paymentsystem.PaySystemVertifyCodeFragment;
import com.ixtemex.android.userinfo.register.UserRegisterFragment;
import com.ixtemex.android.userinfo.userreward.UserRegisterRewardFragment;
import com.ixtemex.android.webteambuying.WebTeamBuyingActivity;

import org.json.JSONObject;

/**
 * Static helpers that build the argument Bundle for each screen and start it from a IxtemexFragment,
 * an AbstractIxtemexActivity or a plain Context. Bundle keys must match what the target screen
 * reads, so renaming a key here alone breaks that screen silently.
 */
public class PageNavigator {
	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added here, unlike openHomePageFromExternal, so the context
	 * passed in must be able to start an activity without that flag, as an Activity context can.
	 */
	public static void openHomePage(Context context) {
		// 判断打开哪个入口
		Class<?> tableClass;
		// In team-buying mode (the current community's shop is closed) the web activity is the
		// entry point, otherwise MainActivity is used.
		// openHomePageFromExternal applies the same choice.
		if(CellIdProvider.isCellClosed()){
			tableClass=WebTeamBuyingActivity.class;
		}else{
			tableClass=MainActivity.class;
		}
		// 打开首页
		Intent intent = new Intent(context, tableClass);
		context.startActivity(intent);
	}

	/**
	 * Entry point for launches from outside the app. It picks the same activity as openHomePage
	 * and passes the raw external data string and the int source type as extras for that activity
	 * to read.
	 */
	public static void openHomePageFromExternal(Context context, int fromType,
			String extern_open_data) {
		Intent externOpenIntent;
		// 判断打开哪个入口
		if(CellIdProvider.isCellClosed()){
			externOpenIntent=new Intent(context, WebTeamBuyingActivity.class);
		}else{
			externOpenIntent=new Intent(context, MainActivity.class);
		}
		// NEW_TASK lets a context that is not an Activity, such as the application or a receiver,
		// start the activity.
		externOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		externOpenIntent.putExtra(
				"extern_open_argument",
				extern_open_data);
		externOpenIntent.putExtra("key_from_type", fromType);
		context.startActivity(externOpenIntent);
	}

	/**
	 * Passes every argument unchanged to openCouponListFragment.
	 */
	public static void startCouponListFragment(IxtemexFragment fragment,
			boolean isRemoveSelf, String couponTabType, String couponId,
			boolean userfor_select_coupon, String orderCode, String useLimitType) {
		openCouponListFragment(fragment, isRemoveSelf, couponTabType, couponId,
				userfor_select_coupon, orderCode, useLimitType);
	}

	public static void startCouponListForTab(IxtemexFragment fragment,
			boolean isRemoveSelf, String couponTabType) {
		// Empty strings, not null, are sent for coupon id, order code and limit type, and select
		// mode is off, so the list opens on the given tab with nothing preselected.
		openCouponListFragment(fragment, isRemoveSelf, couponTabType, "", false,
				"", "");
	}

	public static void openCouponListFragment(IxtemexFragment fragment,
			boolean isRemoveSelf, String couponTabType, String couponId,
			boolean userfor_select_coupon, String orderCode, String useLimitType) {
		// All five values are always written, even when empty, so the list screen finds every key
		// present.
		Bundle bundle = new Bundle();
		bundle.putString("key_coupon_id", couponId);
		bundle.putString("key_coupon_tab_type", couponTabType);
		bundle.putString("orderform_code", orderCode);
		bundle.putString("useLimitType", useLimitType);
		bundle.putBoolean("userfor_select_coupon",
				userfor_select_coupon);
		// isRemoveSelf only chooses between startFragmentBeforeRemoveSelf and startFragment; the
		// bundle is the same in both cases.
		if (isRemoveSelf) {
			fragment.startFragmentBeforeRemoveSelf(CouponListFragment.class,
					bundle);
		} else {
			fragment.startFragment(CouponListFragment.class, bundle);
		}
	}

	/**
	 * Opens the register reward page with the reward info, the entry (fromType), the invitation
	 * code and the caller's arguments (the order to go on with after a fast registration).
	 */
	public static void showRegisterSuccess(IxtemexFragment fragment,
			UserRegisterRewardInfo info, String fromType, String invitationCode,
			Bundle inputBundle) {
		// A non-null inputBundle is modified in place. The three reward keys below overwrite any
		// entries of the same name, and the caller's own object ends up holding them.
		Bundle bundle = inputBundle == null ? new Bundle() : inputBundle;
		bundle.putSerializable("key_user_register_reward_info", info);
		bundle.putString("key_from_type", fromType);
		bundle.putString("key_invitation_code", invitationCode);
		fragment.startFragmentBeforeRemoveSelf(UserRegisterRewardFragment.class, bundle);
	}

	public static void startSearchFragment(IxtemexFragment fragment,
			String keyWord, String fromType) {
		Bundle bundle = new Bundle();
		bundle.putString("search_keyword", keyWord);
		bundle.putString("key_from_type", fromType);
		fragment.startFragment(SearchFragment.class, bundle);
	}

	public static void startMyIntegralList(IxtemexFragment fragment,
			String integral) {
		Bundle bundle = new Bundle();
		bundle.putString("key_user_integral", integral);
		fragment.startFragment(MyIntegralListFragment.class, bundle);
	}

	/**
	 * orderform is dereferenced at once, so it must not be null.
	 */
	public static void startOnlinePayment(IxtemexFragment fragment,
			Orderform orderform) {
		Bundle bundle = new Bundle();
		bundle.putString("title", PayType.Online_Payment.typeText);
		bundle.putString("orderform_code", orderform.orderCode);
		bundle.putFloat("real_price", orderform.money);
		bundle.putString("consignee", orderform.consigneeName);
		bundle.putString("phone_number", orderform.consigneeTel);
		// The cell name and address are joined with no separator; for example, "Cell A" and "Room
		// 3" become "Cell ARoom 3".
		bundle.putString("address", orderform.consigneeCellName
				+ orderform.consigneeAddr);
		// Always false on this path.
		bundle.putBoolean("is_new_user", false);
		bundle.putString("delivery_time",
				orderform.deliveryTimeTxt);
		fragment.startFragment(OnlinePaymentListFragment.class, bundle);
	}

	public static void openWebContentFromFragment(IxtemexFragment fragment,
			String title, String url) {
		// Passes a null bundle, so openWebPageByType creates a fresh one.
		openWebPage(fragment, title, url, null);
	}

	public static void openWebContentFromActivity(AbstractIxtemexActivity activity,
			String title, String url) {
		openWebPage(activity, title, url, null);
	}

	public static void openWebPage(Object contextObject, String title,
			String url, Bundle incomeBundle) {
		// Type "1" always resolves to WebContentFragment in openWebPageByType.
		openWebPageByType(contextObject, title, url, incomeBundle,
				"1");
	}

	/**
	 * Shared by plain web links and web banners. bannerType selects the fragment, and the banner
	 * keys already in the bundle decide what gets appended to internal URLs.
	 */
	private static void openWebPageByType(Object contextObject, String title,
			String url, Bundle incomeBundle, String bannerType) {
		// A caller's bundle is reused and modified, not copied.
		Bundle bundle = incomeBundle;
		if (bundle == null) {
			bundle = new Bundle();
		}
		// The title is written only when non-empty, so a title already in the caller's bundle
		// survives an empty argument.
		if (!TextUtils.isEmpty(title)) {
			bundle.putString("title", title);
		}

		// 内部地址追加 banner 统计参数
		boolean isInnerCompanyUrl = false;
		// With an empty URL the "url" key is never set, yet the page still opens below.
		if (!TextUtils.isEmpty(url)) {
			// A URL counts as internal if it contains a fixed host suffix or the URL of any
			// configured ServerHost. Matching is by substring, so the host may appear anywhere in
			// the URL.
			if (url.contains(".appvendor.example/")) {
				isInnerCompanyUrl = true;
			}
			for (ServerHost host : ServerHost.hosts.values()) {
				if (url.contains(host.getUrl())) {
					isInnerCompanyUrl = true;
				}
			}
			if (isInnerCompanyUrl) {
				// The separator depends on whether a query is already present. For example,
				// "…/p?a=1" gets "&bannerId=…" added, while "…/p" gets "?bannerId=…".
				if (url.contains("?") && url.contains("=")) {
					url += "&";
				} else {
					url += "?";
				}
				// Without key_bannerId the value -1 is appended, so every internal URL carries a
				// bannerId. bannerSource is added only when present.
				if (!TextUtils.isEmpty(bundle
						.getString("key_bannerId"))) {
					url += "bannerId="
							+ bundle.getString("key_bannerId");
				} else {
					url += "bannerId=-1";
				}
				if (!TextUtils.isEmpty(bundle
						.getString("key_bannerSource"))) {
					url += "&bannerSource="
							+ bundle.getString("key_bannerSource");
				}
				// Internal URLs are stored with the statistics appended; external URLs are stored
				// unchanged.
				bundle.putString("url", url);
			} else {
				bundle.putString("url", url);
			}
		}
		// Only "9" and "1" map to a fragment. For any other type cls stays null and nothing opens,
		// although the bundle has already been modified.
		Class<? extends IxtemexFragment> cls = null;
		if ("9".equals(bannerType)) {
			cls = WebCommunityServiceFragment.class;
		} else if ("1".equals(bannerType)) {
			cls = WebContentFragment.class;
		}
		if (cls != null) {
			// A fragment caller pushes the page with no callback. An activity caller opens it full
			// screen. Any other object is ignored.
			if (contextObject instanceof IxtemexFragment) {
				IxtemexFragment fragment = (IxtemexFragment) contextObject;
				fragment.startFragment(cls, bundle, null);
			} else if (contextObject instanceof AbstractIxtemexActivity) {
				AbstractIxtemexActivity activity = (AbstractIxtemexActivity) contextObject;
				activity.startFullScreenFragment(null, cls, bundle, null);
			}
		}
	}

	public static void openUserInfoTab(final IxtemexFragment fragment) {
		// Opens the user-info tab with an empty bundle. The callback closes the child screens of
		// the current group.
		fragment.startTabFragment(UserInfoPageFragment.class, new Bundle(),
				new FragmentCallBack() {

					@Override
					public void onAction() {
						// Works through the captured fragment parameter, which is why that
						// parameter is declared final.
						fragment.finishChildFragmentsInCurrentGroup();
					}
				});
	}

	/**
	 * Shows the home tab and closes the child screens of the group then on top.
	 */
	public static void startHomePage(final IxtemexFragment fragment) {
		// Follows the same pattern as openUserInfoTab, with HomePageFragment as the target.
		fragment.startTabFragment(HomePageFragment.class, new Bundle(),
				new FragmentCallBack() {

					@Override
					public void onAction() {
						fragment.finishChildFragmentsInCurrentGroup();
					}
				});
	}

	/**
	 * The host's home tab: the community service page in the team-buying activity, the home page
	 * in MainActivity.
	 */
	public static void openCommunityServiceTab(final IxtemexFragment fragment) {
		// The host is decided from the runtime class of fragment.getActivity(), not from
		// CellIdProvider as in openHomePage.
		fragment.startTabFragment(fragment.getActivity() instanceof WebTeamBuyingActivity
				? WebCommunityServiceFragment.class : HomePageFragment.class,
				new Bundle(), new FragmentCallBack() {

					@Override
					public void onAction() {
						// The reload broadcast goes out before children close, so the web tab
						// returns to its first URL. Sent from the application: the calling page
						// may be gone already (a page of another tab is removed by the switch).
						IxtemexApplication.getInstance().getApplicationContext().sendBroadcast(
								new Intent("action_reload_first_url"));
						fragment.finishChildFragmentsInCurrentGroup();
					}
				});
	}

	public static void openShoppingCartTab(final IxtemexFragment fragment,
			Bundle bundle) {
		// The caller's bundle is passed to the tab as is; no keys are added here.
		fragment.startTabFragment(ShoppingcartPageFragment.class, bundle,
				new FragmentCallBack() {

					@Override
					public void onAction() {
						fragment.finishChildFragmentsInCurrentGroup();
					}
				});
	}

	/**
	 * Opens the cart as a pushed screen rather than a tab, marked with _IsShowChildFragment=true,
	 * the only place this class sets that key.
	 */
	public static void openShoppingCartFragment(IxtemexFragment fragment) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("_IsShowChildFragment", true);
		fragment.startFragment(ShoppingcartPageFragment.class, bundle);
	}

	public static void startGoodsDetailFragment(IxtemexFragment fragment,
			String goodsId, String goodsName, String goodsCurrentPrice) {
		// A null fragment is ignored. The price is passed as text, not as a number.
		if (fragment != null) {
			Bundle bundle = new Bundle();
			bundle.putString("goods_id", goodsId);
			bundle.putString("goods_name", goodsName);
			bundle.putString("goods_current_price",
					goodsCurrentPrice);
			fragment.startFragment(GoodsDetailFragment.class, bundle);
		}
	}

	/**
	 * Uses the same keys as startGoodsDetailFragment, opened full screen from an activity. A null
	 * activity is ignored.
	 */
	public static void startGoodsDetailActivity(
			AbstractIxtemexActivity activity, String goodsId, String goodsName,
			String goodsCurrentPrice) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("goods_id", goodsId);
			bundle.putString("goods_name", goodsName);
			bundle.putString("goods_current_price",
					goodsCurrentPrice);
			activity.startFullScreenFragment(null, GoodsDetailFragment.class,
					bundle, null);
		}
	}

	public static void startOrderformDetail(IxtemexFragment fragment,
			String orderCode, boolean isRemoveSelf) {
		Bundle bundle = new Bundle();
		bundle.putString("orderform_code", orderCode);
		if (isRemoveSelf) {
			fragment.startFragmentBeforeRemoveSelf(OrderformDetailFragment.class,
					bundle);
		} else {
			fragment.startFragment(OrderformDetailFragment.class, bundle);
		}
	}

	/**
	 * Sends a broadcast rather than opening a screen. Receivers get the attribute name, the value
	 * and secondId under the key "catId".
	 */
	public static void sendGoodsAttributeSelected(Context ctx,
			String attribute_name, String value, String secondId) {

		Context context = ctx;
		// A null ctx falls back to the application context, so the broadcast is still sent.
		if (ctx == null) {
			context = IxtemexApplication.getInstance().getApplicationContext();
		}
		Intent it = new Intent("action_goods_attribute_selected");
		it.putExtra("goods_attribute_name", attribute_name);
		it.putExtra("goods_attribute_value", value);
		it.putExtra("catId", secondId);
		context.sendBroadcast(it);

	}

	/**
	 * The level-two flag goes to GoodsListFragment together with the category id and name.
	 */
	public static void startGoodsList(IxtemexFragment fragment, String catId,
			String catName, boolean isLevelTwoClassfication) {
		Bundle bundle = new Bundle();
		bundle.putString("catId", catId);
		bundle.putBoolean("key_from_classfication_level_two",
				isLevelTwoClassfication);
		bundle.putString("catName", catName);
		fragment.startFragment(GoodsListFragment.class, bundle);
	}

	public static void openBanner(Object contextObject, final Banner banner) {
		// Forwards with a null bundle, so handleBannerClick creates one.
		handleBannerClick(contextObject, banner, null);
	}

	public static void openBannerWithBundle(Object contextObject, Banner banner,
			Bundle incomeBundle) {
		handleBannerClick(contextObject, banner, incomeBundle);
	}

	/**
	 * The banner is dereferenced without a null check, so it must be non-null. bannerType is
	 * compared as a string code. Unknown codes open nothing, and codes 1, 9 and 12 open their
	 * screens themselves, leaving cls null.
	 */
	public static void handleBannerClick(Object contextObject, final Banner banner,
			Bundle incomeBundle) {
		if (contextObject instanceof IxtemexFragment
				|| contextObject instanceof AbstractIxtemexActivity) {
			Bundle bundle = incomeBundle;
			Class<? extends IxtemexFragment> cls = null;
			boolean toTabFragment = false;
			if (bundle == null) {
				bundle = new Bundle();
			}
			// Empty banner name or extra fall back to "". The banner id and source go into the
			// bundle so openWebPageByType can append them to internal URLs.
			if ("1".equals(banner.bannerType)
					|| "9".equals(banner.bannerType)) {
				String title = "";
				String url = "";
				if (!TextUtils.isEmpty(banner.bannerName)) {
					title = banner.bannerName;
				}
				if (!TextUtils.isEmpty(banner.extra)) {
					url = banner.extra;
				}
				bundle.putString("key_bannerId", banner.bannerId);
				bundle.putString("key_bannerSource",
						banner.bannerSource);
				openWebPageByType(contextObject, title, url, bundle,
						banner.bannerType);
			} else if ("2".equals(banner.bannerType)) {
				// For type 2, extra holds the goods id.
				bundle.putString("goods_id", banner.extra);
				cls = GoodsDetailFragment.class;
			} else if ("3".equals(banner.bannerType)) {
				bundle.putString("catId", banner.extra);
				// A category id of "0" opens the classification tab instead of a goods list.
				if ("0".equals(banner.extra)) {
					cls = ClassficationPageFragment.class;
					toTabFragment = true;
				} else {
					cls = GoodsListFragment.class;
				}
			} else if ("5".equals(banner.bannerType)) {
				String catId = banner.extra;
				String catName = banner.bannerName;
				// Same as type 3, except that the list is told it comes from a level-two category
				// and receives the banner name as its title.
				bundle.putString("catId", catId);
				bundle.putBoolean("key_from_classfication_level_two",
						true);
				bundle.putString("catName", catName);
				if ("0".equals(banner.extra)) {
					cls = ClassficationPageFragment.class;
					toTabFragment = true;
				} else {
					cls = GoodsListFragment.class;
				}
			} else if ("6".equals(banner.bannerType)) {
				// Logged-out users are sent to login, with a flag telling login that the coupon
				// list was the goal.
				if (UserSession.isLoggedIn()) {
					cls = CouponListFragment.class;
				} else {
					bundle.putBoolean("user_login_to_coupon_list",
							true);
					cls = UserLoginFragment.class;
				}
			} else if ("7".equals(banner.bannerType)) {
				cls = LaundryClassficationFragment.class;
			} else if ("10".equals(banner.bannerType)) {
				String catId = banner.extra;
				bundle.putString("catId", catId);
				cls = ClassficationPageFragment.class;
				toTabFragment = true;
				// The category broadcast goes out through the application context before the tab
				// is started below, so the classification tab can switch to this category.
				Intent it = new Intent(
						"ClassificationOne_CatId");
				it.putExtra("catId", catId);
				IxtemexApplication.getInstance().getApplicationContext().sendBroadcast(it);
			} else if ("11".equals(banner.bannerType)) {
				String catId = banner.extra;
				bundle.putString("catId", catId);
				cls = DiscoverPageFragment.class;
				toTabFragment = true;
				// Same pattern as type 10, for the discover tab.
				Intent it = new Intent(
						"Discover_CatId");
				it.putExtra("catId", catId);
				IxtemexApplication.getInstance().getApplicationContext().sendBroadcast(it);
			} else if ("12".equals(banner.bannerType)) {
				// extra holds a DiscoverEntity as JSON. An empty extra or a null parse result
				// opens nothing. Otherwise the detail page opens here with the entity in the
				// bundle.
				if (!TextUtils.isEmpty(banner.extra)) {
					DiscoverEntity de = JsonUtil.fromJson(
							banner.extra, DiscoverEntity.class);
					if (de != null) {
						bundle.putSerializable("key_discovery_entity",
								de);
						openDiscoveryDetail(contextObject, de.discoverTitle,
								de.discoverUrl, bundle);
					}
				}
			}

			// Tab targets go through startTabFragment on either caller type. Other targets are
			// pushed from a fragment, or opened full screen from an activity.
			if (cls != null) {
				if (contextObject instanceof IxtemexFragment) {
					IxtemexFragment fragment = (IxtemexFragment) contextObject;
					if (toTabFragment) {
						fragment.startTabFragment(cls, bundle, null);
					} else {
						fragment.startFragment(cls, bundle, null);
					}
				} else if (contextObject instanceof AbstractIxtemexActivity) {
					AbstractIxtemexActivity activity = (AbstractIxtemexActivity) contextObject;
					if (toTabFragment) {
						activity.startTabFragment(null, cls, bundle, null);
					} else {
						activity.startFullScreenFragment(null, cls, bundle, null);
					}
				}
			}
		}
	}

	public static void startOrderGoodsReturnList(IxtemexFragment fragment,
			String orderCode, int payMenthod, float accountBalance) {
		Bundle bundle = new Bundle();
		bundle.putString("orderform_code", orderCode);
		// The key name "orderform_payment_menthod" must match what the return-list screen reads.
		bundle.putInt("orderform_payment_menthod", payMenthod);
		bundle.putFloat("orderform_account_balance", accountBalance);
		fragment.startFragment(OrderGoodsReturnExchangeListFragment.class,
				bundle);
	}

	public static void startGoodsReturnApply(IxtemexFragment fragment,
			String orderCode, int payMenthod, float accountBalance,
			ReturnGoods goods) {
		Bundle bundle = new Bundle();
		// The returned goods travel as a Serializable together with the same order keys as
		// startOrderGoodsReturnList.
		bundle.putSerializable("goods", goods);
		bundle.putString("orderform_code", orderCode);
		bundle.putInt("orderform_payment_menthod", payMenthod);
		bundle.putFloat("orderform_account_balance", accountBalance);
		fragment.startFragment(OrderformGoodsReturnExchangeApplyFragment.class,
				bundle);
	}

	public static void startOrderEvaluate(IxtemexFragment fragment,
			String orderCode) {
		Bundle bundle = new Bundle();
		bundle.putString("orderform_code", orderCode);
		fragment.startFragment(OrderformEvaluateFragment.class, bundle);
	}

	public static void startPaySystemVerifyCode(IxtemexFragment fragment,
			int paysystem_account_status) {
		Bundle bundle = new Bundle();
		// The account status int is passed unchanged under key_paysystem_account_status.
		bundle.putInt("key_paysystem_account_status", paysystem_account_status);
		fragment.startFragment(PaySystemVertifyCodeFragment.class, bundle);
	}
	
	/**
	 * Opens any given fragment class with a bundle holding only key_token.
	 */
	public static void startFragmentWithToken(IxtemexFragment fragment,Class<? extends IxtemexFragment> cls,String token){
		Bundle bundle=new Bundle();
		bundle.putString("key_token", token);
		fragment.startFragment(cls, bundle);
		
	}
	
	public static void startLaundryOrderformList(IxtemexFragment fragment){
		// Opens the list with a null bundle, so the screen gets no arguments.
		fragment.startFragment(LaundryOrderformListFragment.class, null);
	}
	
	public static void startLaundryOrderformTrace(IxtemexFragment fragment,String ordercode,String goodsCount){
		Bundle bundle=new Bundle();
		// The goods count is passed as a String alongside the order code.
		bundle.putString("orderform_code", ordercode);
		bundle.putString("orderform_goods_count", goodsCount);
		fragment.startFragment(LaundryOrderformTraceFragment.class, bundle);
	}
	
	public static void startLaundryOrderformDetail(IxtemexFragment fragment,boolean isRemoveSelf,String ordercode){
		Bundle bundle = new Bundle();
		bundle.putString("orderform_code", ordercode);
		if (isRemoveSelf) {
			fragment.startFragmentBeforeRemoveSelf(LaundryOrderformDetailFragment.class,
					bundle);
		} else {
			fragment.startFragment(LaundryOrderformDetailFragment.class, bundle);
		}
	}
	
	/**
	 * The success type int is passed under key_laundry_orderform_success_type for the success
	 * screen to read; isRemoveSelf picks the start call as elsewhere.
	 */
	public static void startLaundryOrderformSuccess(IxtemexFragment fragment,boolean isRemoveSelf,String orderCode,String timeTxt,int successType){
		Bundle bundle=new Bundle();
		bundle.putString("delivery_time", timeTxt);
		bundle.putString("orderform_code", orderCode);
		bundle.putInt("key_laundry_orderform_success_type", successType);
		if(isRemoveSelf){
			fragment.startFragmentBeforeRemoveSelf(LaundryOrderformSuccessFragment.class, bundle);
		}else{
			fragment.startFragment(LaundryOrderformSuccessFragment.class, bundle);
		}
	}
	
	public static void startCourierEvaluationList(IxtemexFragment fragment, String orderCode, String courierID){
		Bundle bundle = new Bundle();
		// The courier id and order code are the only arguments.
		bundle.putString("courier_id", courierID);
		bundle.putString("orderform_code", orderCode);
		fragment.startFragment(CourierEvaluationListFragment.class, bundle);

	}
	
	/**
	 * Decodes a JSON command from a web page. A null string is ignored. A missing or non-int
	 * "pageType", or a missing key needed by the chosen case, throws a JSONException before any
	 * navigation; it is caught and logged at debug level, and nothing opens.
	 */
	public static void handleWebJsonNavigation(IxtemexFragment fragment,String jsonStr){
		if(jsonStr!=null){
			try{
				JSONObject json=new JSONObject(jsonStr);
				// Codes 0 to 9 are handled; any other value falls to default and does nothing.
				int pageType=json.getInt("pageType");
				
				switch (pageType) {
				case 0:
					openUserInfoTab(fragment);
					break;
				case 1:
					// Register opens with a null bundle.
					fragment.startFragment(UserRegisterFragment.class, null);
					break;
				case 2:
					Bundle bundlelogin=new Bundle();
					// Only this login route is flagged as coming from the web; the login fallbacks
					// in cases 3 and 4 get no arguments.
					bundlelogin.putBoolean("key_user_login_from_web", true);
					fragment.startFragment(UserLoginFragment.class,bundlelogin);
					break;
				case 3:
					if(UserSession.isLoggedIn()){
						fragment.startFragment(CouponListFragment.class, null);
					}else{
						fragment.startFragment(UserLoginFragment.class, null);
					}
					break;
				case 4:
					if(UserSession.isLoggedIn()){
						fragment.startFragment(MyInviteCodeFragment.class, null);
					}else{
						fragment.startFragment(UserLoginFragment.class, null);
					}
					break;

				case 5:
					Bundle bundlesearch=new Bundle();
					// "userForSearch" is required. When it is true, the list is a search for
					// "searchKeyword"; when it is false, it shows the category "catId".
					boolean useForSearch=json.getBoolean("userForSearch");
					if(useForSearch){
						bundlesearch.putBoolean("userfor_search_result", useForSearch);
						bundlesearch.putString("search_keyword", json.getString("searchKeyword"));
						fragment.startFragment(GoodsListFragment.class, bundlesearch);
					}else{
						bundlesearch.putString("catId", json.getString("catId"));
						fragment.startFragment(GoodsListFragment.class, bundlesearch);
						
					}
					
					break;
				case 6:
					String good_id=json.getString("goodsId");
					String good_name=json.getString("goodsName");
					// The price is read as a double, cast to float and turned into text. For
					// example, 12 becomes "12.0" and 9.9 becomes "9.9".
					float good_price=(float) json.getDouble("currentPrice");
					startGoodsDetailFragment(fragment, good_id, good_name, ""+good_price);
					break;
				
				case 7:
					// The broadcast is sent before the laundry screen is started.
					fragment.sendBroadcast("Action_Laundry_Module_Opened_From_Web");
					fragment.startFragment(LaundryClassficationFragment.class, null);
					break;
					
				case 8:
					// Reuses the tab switch that also broadcasts the reload action.
					openCommunityServiceTab(fragment);
					break;
					
				case 9:
					fragment.startFragment(LaundryBookingFragment.class, null);
					break;
					
				default:
					break;
				}
			}catch (Exception e) {
				// This catches any Exception, so runtime failures during navigation are also
				// logged and then dropped.
				IxtemexLogger.debug(e.getMessage());;
			}
			
		}
	}

	public static void startCommunitySelect(IxtemexFragment fragment,Bundle args, FragmentCallBack callback){
		// The caller's bundle and callback are passed straight through.
		fragment.startFragment(CommunitySelectFragment.class, args, callback);
	}
	
	public static void startCommunitySelectByCity(IxtemexFragment fragment, String cityId, FragmentCallBack callback){
		Bundle bundle = new Bundle();
		// The city id is the only argument the select screen receives on this route.
		bundle.putString("key_city_data_id", cityId);
		fragment.startFragment(CommunitySelectFragment.class, bundle, callback);
	}
	
	public static void startUserLogin(IxtemexFragment fragment,Bundle args){
		if (fragment != null) {
			// The args parameter is passed on, so login opens with the caller's bundle.
			fragment.startFragment(UserLoginFragment.class, args);
		}
	}
	
	/**
	 * Works like openWebPageByType without the URL statistics: the title and url are set only when
	 * non-empty, and other caller types are ignored.
	 */
	public static void openDiscoveryDetail(Object contextObject, String title,String url,
			Bundle incomeBundle){
		Bundle bundle = incomeBundle;

		if (bundle == null) {
			bundle = new Bundle();
		}
		if (!TextUtils.isEmpty(title)) {
			bundle.putString("title", title);
		}
		if (!TextUtils.isEmpty(url)) {
			bundle.putString("url", url);
		}
		if (contextObject instanceof IxtemexFragment) {
			IxtemexFragment fragment = (IxtemexFragment) contextObject;
			fragment.startFragment(DiscoveryDetailFragment.class, bundle, null);
		} else if (contextObject instanceof AbstractIxtemexActivity) {
			AbstractIxtemexActivity activity = (AbstractIxtemexActivity) contextObject;
			activity.startFullScreenFragment(null, DiscoveryDetailFragment.class,
					bundle, null);
		}
	}
	
	public static void startPlaceOrderInfoChangeList(final IxtemexFragment fragment,
			OrderformConfirmResponse response, DeliveryAddress selectCellAddr, boolean removeself,boolean fromOrderConfirm) {
		// Nothing opens when the response or its data is null.
		if(response!=null&&response.data!=null){
			PlaceOrderResponseData data = response.data;
			if(data!=null){
				Bundle bundle=new Bundle();
				// The order data and the chosen address are both stored as Serializable; the
				// address may be null.
				bundle.putSerializable("place_order_error_data", data);
				bundle.putSerializable("key_deliveryaddress", selectCellAddr);
				bundle.putBoolean("key_from_goods_ordercomfirm_fragment", fromOrderConfirm);
				if(removeself){
					fragment.startFragmentBeforeRemoveSelf(PlaceOrderInfoChangeListFragment.class, bundle);
				}else{
					fragment.startFragment(PlaceOrderInfoChangeListFragment.class, bundle);
				}
			}
		}
	}
	
	public static void startAddressSelect(final IxtemexFragment fragment,Bundle bundle, boolean removeself){
		// The caller's bundle is passed unchanged; removeself only chooses the start call.
		if(removeself){
			fragment.startFragmentBeforeRemoveSelf(AddressSelectFragment.class, bundle);
		}else{
			fragment.startFragment(AddressSelectFragment.class, bundle);
		}
	}
	
}
