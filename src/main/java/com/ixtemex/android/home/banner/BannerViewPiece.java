/*
 * Runs one auto-scrolling banner carousel whose sizing, dividers, request and click events depend
 * on fromType. onViewCreated wires the adapter and pager, sizes the container from a design ratio,
 * shows any cached banners from DynamicPageCache, then posts message Integer.MAX_VALUE to the work
 * thread. handleWorkThreadMessage sends the request; onSuccess forwards response data to the UI
 * thread as Integer.MAX_VALUE - 1. handleUIThreadMessage caches the list and then shows or
 * collapses the carousel. initProtocol must run before the work message is handled, since it
 * creates the request object that message uses, and onLoad reposts the same refresh message.
 */
package com.ixtemex.android.home.banner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.autosrcollviewpager.AutoScrollViewPager;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.home.HomeClassificationRequest;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.statistics.trace.HomeBannerTrace;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerViewPiece extends FragmentPresenter<IxtemexFragment> implements SuccessListener<BannerResponse> {

	private static final String TAG = "Banner";
	/**
	 * Milliseconds between automatic page flips, passed to setInterval.
	 */
	private static final int AUTO_SCROLL_INTERVAL = 4000;

	/**
	 * Width and heights of the design mock-up; only their ratio matters, scaled to the screen
	 * width in calcBannerHeight.
	 */
	private static final int DESIGN_WIDTH = 720;// 设计稿宽度

	private static final int DESIGN_HEIGHT = 244;

	private static final int DESIGN_HEIGHT_VERTICAL = 290;
	/**
	 * Codes for fromType; isMainBanner treats 0, 3 and 4 as main-page banners and 1, 2 as
	 * channel-page banners.
	 */
	public static int TYPE_TOP = 0;
	public static int TYPE_HOME_MODULE = 1;
	public static int TYPE_VERTICAL_LIST = 2;
	public static int TYPE_MAIN_UP = 3;
	public static int TYPE_MAIN_DOWN = 4;

	@InjectView(R.id.banner_container)
	View banner_container;
	@InjectView(R.id.autoscroll_viewpager_banner)
	AutoScrollViewPager autoscroll_viewpager_banner;
	@InjectView(R.id.indicator_dots)
	ImageDotIndicator indicator_dots;
	@InjectView(R.id.home_page_module_divider)
	View home_page_module_divider;
	@InjectView(R.id.home_page_module_divider_footer)
	View home_page_module_divider_footer;

	protected HomeBannerAdapter bannerAdapter;

	private BannerListProtocol limitTimeCounter;
	private BannerListener listener;
	private HomeClassificationRequest homeBannerPiece;
	private int fromType = TYPE_TOP;

	/**
	 * Set by handleUIThreadMessage: true after a non-empty list arrives, false after an empty or
	 * null one.
	 */
	public boolean hasBanners = true;

	public BannerViewPiece(IxtemexFragment fragment, int from_type) {
		super(fragment);
		fromType = from_type;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.home_page_piece_banner;
	}

	public void setListener(BannerListener listener) {
		this.listener = listener;
	}

	/**
	 * The decimal string of fromType, e.g. "2" for TYPE_VERTICAL_LIST, so each banner type keeps
	 * its own cache slot.
	 */
	public String getCacheKey() {
		return "" + fromType;
	}

	public boolean isMainBanner() {
		return (fromType == TYPE_TOP || fromType == TYPE_MAIN_UP || fromType == TYPE_MAIN_DOWN);
	}

	@Override
	protected void onViewCreated(View createdView) {
		bannerAdapter = new HomeBannerAdapter(getFragment());
		bannerAdapter.setClickListener(clickListener);
		autoscroll_viewpager_banner.setAdapter(bannerAdapter);

		autoscroll_viewpager_banner.setOnPageChangeListener(pageChangeListener);
		autoscroll_viewpager_banner.setInterval(AUTO_SCROLL_INTERVAL);// config scroll time interval
		autoscroll_viewpager_banner.setSlideBorderMode(2);
		// The footer divider starts hidden and is shown only for TYPE_HOME_MODULE, here or when
		// data arrives.
		home_page_module_divider_footer.setVisibility(View.GONE);
		if (this.isMainBanner()) {
			// 首页
			home_page_module_divider.setVisibility(fromType == TYPE_TOP ? View.GONE : View.VISIBLE);
		} else if (fromType == TYPE_HOME_MODULE || fromType == TYPE_VERTICAL_LIST) {
			// 频道页
			bannerAdapter.setInfiniteLoop(false);
			if (fromType == TYPE_VERTICAL_LIST) {
				// 频道页顶部广告
				home_page_module_divider.setVisibility(View.GONE);
			}
			if (fromType == TYPE_HOME_MODULE) {
				// 频道页中间广告
				home_page_module_divider_footer.setVisibility(View.VISIBLE);
			}
		}

		// E.g. on a 1080 px wide screen the design height is 1080 * 244 / 720 = 366 px, or 1080 *
		// 290 / 720 = 435 px for TYPE_VERTICAL_LIST.
		int height = (int) calcBannerHeight(DESIGN_WIDTH, fromType == TYPE_VERTICAL_LIST ? DESIGN_HEIGHT_VERTICAL
				: DESIGN_HEIGHT);
		setBannerHeight(height);
		// Cached banners are drawn at once so the carousel is not empty while the request is in
		// flight.
		ArrayList<Banner> bannerList = DynamicPageCache.getScrollableBanners(getCacheKey());
		if (bannerList != null && bannerList.size() > 0) {
			// has cache
			bannerAdapter.setItems(bannerList);
			if (fromType == TYPE_VERTICAL_LIST) {// 若是频道头部则异步获取banner高度
				preloadFirstBanner(bannerList);
			}
		}

		bannerAdapter.notifyDataSetChanged();

		// Starts the network refresh; handleWorkThreadMessage reacts only to this code.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	// 预缓存第一张图片，若失败则使用默认值
	private void preloadFirstBanner(ArrayList<Banner> bannerList) {
		if (bannerList != null && bannerList.size() > 0) {
			Banner banner = bannerList.get(0);
			if (banner != null && !TextUtils.isEmpty(banner.bannerImg)) {
				ImageManager.loadImage(getContext(), banner.bannerImg, new ImageLoadListener() {

					@Override
					public void onLoadFailed(Exception e) {
					}

					@Override
					public void onImageLoaded(Bitmap bitmap) {
						if (bitmap != null) {
							int height = (int) calcBannerHeight(bitmap.getWidth(), bitmap.getHeight());
							setBannerHeight(height);
						}
					}
				});
			}
		}

	}

	@Override
	public void initProtocol() {
		// TYPE_TOP uses BannerListProtocol and every other type uses HomeClassificationRequest;
		// handleWorkThreadMessage calls the matching one, which is null until this runs.
		if (fromType == TYPE_TOP) {
			limitTimeCounter = new BannerListProtocol();
		} else {
			homeBannerPiece = new HomeClassificationRequest();
		}
	}

	private float calcBannerHeight(int scaleWidth, int scaleHeight) {
		// Screen width times scaleHeight / scaleWidth, plus one header divider height d: 366 + d
		// for the default design on a 1080 px screen.
		int height = (int) (DimenUtil.getScreenWidth(getContext(), 1) * scaleHeight / scaleWidth + getDimensionPixelSizeByHelper(R.dimen.home_page_header_divider_height));
		// TYPE_TOP subtracts d again, so the top banner gets exactly the scaled height, e.g. 366.
		return fromType == TYPE_TOP ? height - getDimensionPixelSizeByHelper(R.dimen.home_page_header_divider_height) : height;
	}

	private void setBannerHeight(int height) {
		ViewUtils.setHeight(banner_container, height);
		if (listener != null) {
			// Reports the screen width and new height so a listener can lay out around the banner.
			listener.onBannerChanged((int) DimenUtil.getScreenWidth(getContext(), 1), height);
		}
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {

		if (msg.what == Integer.MAX_VALUE) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			if (fromType == TYPE_TOP) {
				// The top banner request goes without parameters.
				limitTimeCounter.execute(getContext(), null, this, null);
			} else {
				// Each non-top type maps to its own posId; any other fromType sends an empty map.
				if (fromType == TYPE_MAIN_UP) {
					requestParams.put("posId", "28");
				} else if (fromType == TYPE_MAIN_DOWN) {
					requestParams.put("posId", "30");
				} else if (fromType == TYPE_HOME_MODULE) {
					requestParams.put("posId", "23");
				} else if (fromType == TYPE_VERTICAL_LIST) {
					requestParams.put("posId", "35");

				}
				homeBannerPiece.execute(getContext(), requestParams, this, null);
			}

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleUIThreadMessage(Message msg) {
		// The base class handles the message first, then this method acts only on the result code
		// that onSuccess posts.
		super.handleUIThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE - 1) {
			ArrayList<Banner> dataList = (ArrayList<Banner>) msg.obj;
			// A null list is treated as empty, so it is cached as empty and goes through the hide
			// branch.
			if (dataList == null) {
				dataList = new ArrayList<Banner>();
			}
			// The cache is overwritten even with an empty list, so the next onViewCreated has no
			// cached items to show.
			DynamicPageCache.setScrollableBanners(dataList, getCacheKey());
			if (dataList.size() > 0) {

				if (fromType == TYPE_VERTICAL_LIST) {// 若是频道头部则异步获取banner高度
					preloadFirstBanner(dataList);
				}
				hasBanners = true;
				banner_container.setVisibility(View.VISIBLE);
				// Restores a home-module banner that an earlier empty response collapsed to a thin
				// spacer.
				if (fromType == TYPE_HOME_MODULE && autoscroll_viewpager_banner.getVisibility() != View.VISIBLE) {
					setBannerHeight((int) calcBannerHeight(DESIGN_WIDTH, DESIGN_HEIGHT));
					home_page_module_divider_footer.setVisibility(View.VISIBLE);
				}
				autoscroll_viewpager_banner.setVisibility(View.VISIBLE);
				bannerAdapter.setItems(dataList);
				// One item gets no dots and no looping; two or more loop, show one dot per item
				// starting at 0, and start auto-scrolling.
				if (bannerAdapter.getItems().size() <= 1) {

					indicator_dots.setVisibility(View.GONE);
					bannerAdapter.setInfiniteLoop(false);
				} else {
					bannerAdapter.setInfiniteLoop(true);
					indicator_dots.setVisibility(View.VISIBLE);
					indicator_dots.init(bannerAdapter.getItems().size(), 0);

					autoscroll_viewpager_banner.startAutoScroll();
				}
				bannerAdapter.notifyDataSetChanged();
			} else {// 没有banner
				hasBanners = false;
				if (fromType == TYPE_HOME_MODULE) {
					// 修改banner 高度
					ViewUtils.setHeight(banner_container, getDimensionPixelSizeByHelper(R.dimen.home_page_header_divider_height)
							+ getDimensionPixelSizeByHelper(R.dimen.common_list_divider_height) * 2);
					autoscroll_viewpager_banner.setVisibility(View.GONE);
					indicator_dots.setVisibility(View.GONE);
					home_page_module_divider_footer.setVisibility(View.GONE);
				} else {
					// Other types hide the whole container.
					banner_container.setVisibility(View.GONE);
				}
			}

		}
	}

	SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int seletion) {

			if (indicator_dots.getIndicatorDotCount() > 0) {

				// With looping, the pager index wraps onto the dots: with 3 dots, page 7 lights
				// dot 7 % 3 = 1.
				int i = bannerAdapter.isInfiniteLoop() ? seletion % indicator_dots.getIndicatorDotCount() : seletion;
				indicator_dots.updateIndicator(i);
			}

		}
	};

	@Override
	public void onSuccess(BannerResponse response) {
		// Null or failed responses are dropped, so cached items stay on screen.
		if (response != null && response.isSuccess()) {
			Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
			msg.obj = response.data;
			getUIThreadHandler().sendMessage(msg);

		}
	}

	@Override
	public void onLoad() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// When this call returns true the click is dropped.
			if (ToastUtils.showNoNetworkIfOffline()) {
				return;
			}

			// The position was stored under key Integer.MIN_VALUE by HomeBannerAdapter.getView.
			int index = (Integer) view.getTag(Integer.MIN_VALUE);
			Banner banner = bannerAdapter.getItem(index);
			Bundle bundle = new Bundle();
			if (fromType == TYPE_HOME_MODULE) {
				// Only home-module banners ask the opened page to go to the home page when it
				// finishes.
				bundle.putBoolean("to_homepage_when_finish", true);
			}

			PageNavigator.openBannerWithBundle(getFragment(), banner, bundle);
			// The click trace needs the banner's name, so it is sent only for a non-null banner.
			if (banner != null) {
				StatisticsTaskRunner.startTask(new HomeBannerTrace(banner.bannerName));
			}

			// Only the three main-page types send a view event, each with its own event name;
			// channel types send none.
			if (fromType == TYPE_TOP) {
				TriggerEventSender.sendViewEvent(getContext(), view, "mainTopImage", index, banner);
			} else if (fromType == TYPE_MAIN_UP) {
				TriggerEventSender.sendViewEvent(getContext(), view, "mainBannerUp", index, banner);
			} else if (fromType == TYPE_MAIN_DOWN) {
				TriggerEventSender.sendViewEvent(getContext(), view, "mainBannerdDown", index, banner);
			}

		}
	};

}
