/*
 * Shows a container's banners as a horizontally paged, auto-scrolling carousel with a dot
 * indicator. The constructor inflates the layout, connects one adapter to the pager and sizes the
 * banner area from the node. showBanners then loads the list and turns on looping, the indicator
 * and auto scroll only when there is more than one banner. Touches on the pager or its items pause
 * auto scrolling while a finger is down and resume it on release, and onDestroy stops it.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.widget.autosrcollviewpager.AutoScrollViewPager;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.home.banner.StackPageTransformer;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerWidgetType1Adapter;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

import java.util.List;

/**
 * 1*n Banner模块
 *
 */
public class DContainerWidgetType1View extends FrameLayout implements View.OnTouchListener, ContainerLifecycle, DContainerWidgetListener {

    /**
     * Delay between automatic page turns, passed to the pager's setInterval.
     */
    private static final int AUTO_SCROLL_INTERVAL = 4000;
    private String tag = DContainerWidgetType1View.class.getSimpleName();
    /**
     * Starts as an empty node so initView can still read a width and height when the constructor
     * is given null.
     */
    ContainerNode node = new ContainerNode();
    View bannerContainer;
    AutoScrollViewPager viewPager;
    ImageDotIndicator indicator;
    DContainerWidgetType1Adapter adapter;

    SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {
        public void onPageSelected(int position) {
            if (indicator.getIndicatorDotCount() > 0) {
                // In loop mode the page position is taken modulo the dot count, so with 3 dots
                // page 7 lights dot 1. The outer check keeps the modulus from being zero before
                // the indicator has been initialised.
                int index = adapter.isInfiniteLoop() ? position % indicator.getIndicatorDotCount() : position;
                indicator.updateIndicator(index);
            }
        }
    };

    public DContainerWidgetType1View(Context context, ContainerNode node) {
        super(context);
        if (node != null) {
            this.node = node;
        }
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_dcontainer_widget_type1, this);
        bannerContainer = findViewById(R.id.banner_container);
        viewPager = (AutoScrollViewPager) findViewById(R.id.autoscroll_viewpager_banner);
        indicator = (ImageDotIndicator) findViewById(R.id.indicator_dots);
        indicator.setIndicatorDotSelectBgResource(R.drawable.bg_goods_detail_indicator_select);
        indicator.setIndicatorUnselectBgResource(R.drawable.bg_goods_detail_indicator_unselect);
        indicator.setIndicatorDotWidth(R.dimen.goods_detail_indicator_dot_size_width);
        indicator.setIndicatorDotHeight(R.dimen.goods_detail_indicator_dot_size_height);
        adapter = new DContainerWidgetType1Adapter(getContext());
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new StackPageTransformer());
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setInterval(AUTO_SCROLL_INTERVAL);
        viewPager.setSlideBorderMode(2);
        // Node width and height are truncated to int before being applied to the banner container.
        setBannerSize((int) node.getWidth(), (int) node.getHeight());
        // This click listener holds the node and adapter captured here. updateTitleBar later swaps
        // it for one that also carries the title bar banner.
        adapter.setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter));
        // Both the adapter's item views and the pager report touches to onTouch, which pauses and
        // resumes auto scroll.
        adapter.setOnTouchListener(this);
        viewPager.setOnTouchListener(this);
    }

    // setBanner Size to exist container
    private void setBannerSize(int width, int height) {
        ViewUtils.setHeight(bannerContainer, height);
        ViewUtils.setWidth(bannerContainer, width);
    }

    @Override
    public void showBanners(ContainerNode node, List<Banner> datas) {
        // A null or empty list returns at once and leaves the adapter's current items in place.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        adapter.setItems(datas);
        // A single banner gets no dots, no looping and no auto scroll. With more, the indicator
        // gets one dot per banner with the first one selected, and the pager starts turning pages.
        if (adapter.getItems().size() <= 1) {
            indicator.setVisibility(View.GONE);
            adapter.setInfiniteLoop(false);
        } else {
            adapter.setInfiniteLoop(true);
            indicator.setVisibility(View.VISIBLE);
            indicator.init(adapter.getItems().size(), 0);
            viewPager.startAutoScroll();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGoods(ContainerNode node, List<Goods> data) {
        // Banner module don't need to implement this method
    }

    @Override
    public void updateTitleBar(TitleBarNode titleBarNode, TitleBarBanner titleBarBanner) {
        // Only the click listener is replaced, and it keeps the node given at construction rather
        // than any newer one.
        if (adapter != null) {
            adapter.setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter, titleBarBanner));
        }
    }

    @Override
    public void onNodeChanged(ContainerNode node) {
        // not implemented
    }

    public void pauseAutoScroll() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    public void resumeAutoScroll() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onStart() {
        pauseAutoScroll();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Stops auto scrolling so the pager posts no further timed callbacks once torn down.
        pauseAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewPager != null) {
            // Every event seen here is also fed to the pager's own onTouchEvent. The pager's
            // parent is then told it may intercept again, and the usual interception result is
            // returned.
            viewPager.onTouchEvent(ev);
            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IxtemexLogger.debug(tag, "" + event.getAction());

        // DOWN and MOVE go through onStart, which stops auto scrolling, so the pager stays put
        // under a finger. UP, CANCEL and OUTSIDE restart it. Returning false leaves the event to
        // the view's normal handling.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                resumeAutoScroll();
                break;
        }
        return false;
    }
}
