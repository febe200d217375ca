/*
 * A grid-style banner widget that inflates a layout holding an auto-scrolling ViewPager and a dot
 * indicator. It splits banner or goods lists into pages of columns times rows items for a
 * DContainerWidgetType2Adapter. showBanners and showGoods paginate the data, set up the indicator,
 * notify the adapter and then resize the container to rows times item height. Page changes map the
 * pager position to a dot, taken modulo the dot count when the adapter loops. The constructor runs
 * initView, which creates the adapter and child views that every later call relies on.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.widget.autosrcollviewpager.AutoScrollViewPager;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.ItemList;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerWidgetType2Adapter;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.ImageNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格视图
 */
public class DContainerWidgetType5View extends LinearLayout implements View.OnTouchListener, DContainerWidgetListener {
    /**
     * Used when the node has no grid or its grid reports zero or a negative column or row count.
     */
    public static final int DEFAULT_COLUMN_COUNT = 4;
    public static final int DEFAULT_ROW_COUNT = 1;
    View bannerContainer;
    AutoScrollViewPager viewPager;
    ImageDotIndicator dotIndicator;
    DContainerWidgetType2Adapter adapter;
    /**
     * Starts as an empty node, so initView can still read sizes when the constructor receives
     * null.
     */
    ContainerNode node = new ContainerNode();

    public DContainerWidgetType5View(Context context, ContainerNode node) {
        super(context);
        if (null != node)
            this.node = node;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).
                inflate(R.layout.home_dcontainer_widget_type4, this);
        bannerContainer = findViewById(R.id.banner_container);
        viewPager = (AutoScrollViewPager) findViewById(R.id.autoscroll_viewpager_banner);
        dotIndicator = (ImageDotIndicator) findViewById(R.id.indicator_dots);
        // The adapter has to exist before it is handed to the pager on the next line.
        createAdapter(node);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setSlideBorderMode(2);
        // The first size comes from the node's inner width and height; updateBannerHeight later
        // replaces the height with a row-based one.
        setBannerSize((int) node.getInnerWidth(), (int) node.getHeight());
        // Starts with no title-bar banner; updateTitleBar sets one later.
        adapter.setTitleBarBanner(null);
    }

    /**
     * 创建轮播图adapter
     */
    private void createAdapter(ContainerNode node) {
        if (null != node) {
            ImageNode ditem = node.getImage();
            if (null != ditem) {
                // Every image type, including 3 and 4, builds the same adapter with the node; only
                // a missing image or node passes null.
                switch (ditem.getType()) {
                    case 3:
                    case 4:
                        adapter = new DContainerWidgetType2Adapter(getContext(), node);
                        break;
                    default:
                        adapter = new DContainerWidgetType2Adapter(getContext(), node);
                        break;
                }
            } else {
                adapter = new DContainerWidgetType2Adapter(getContext(), null);
            }
        } else {
            adapter = new DContainerWidgetType2Adapter(getContext(), null);
        }
    }

    private void setBannerSize(int width, int height) {
        ViewUtils.setHeight(bannerContainer, height);
        ViewUtils.setWidth(bannerContainer, width);
    }

    SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (dotIndicator.getIndicatorDotCount() > 0) {
                // Example: with 3 dots and a looping adapter, pager position 7 selects dot 1.
                position = adapter.isInfiniteLoop() ? position % dotIndicator.getIndicatorDotCount() : position;
                dotIndicator.updateIndicator(position);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes the event to this view's own handler but returns false, so the event is not
        // consumed.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public void showBanners(ContainerNode node, List<Banner> data) {
        if (null != data && null != adapter) {
            List<ItemList<Banner>> ldata = paginate(node, data);
            adapter.setItems(ldata);

            // With at most one page there is nothing to page through, so the dots are hidden.
            if (adapter.getItems().size() <= 1) {
                dotIndicator.setVisibility(View.GONE);
            } else {
                if (null != node && null != node.getGrid() && node.getGrid().hasIndicator()) {
                    dotIndicator.setVisibility(View.VISIBLE);
                } else {
                    dotIndicator.setVisibility(View.GONE);
                }
                // Dots are set to the page count with the first selected, even when the grid hides
                // them.
                dotIndicator.init(adapter.getItems().size(), 0);
            }
            adapter.notifyDataSetChanged();
            updateBannerHeight(node);
        }
    }

    @Override
    public void showGoods(ContainerNode node, List<Goods> data) {
        if (null != data && null != adapter) {
            List<ItemList<Goods>> ldata = paginate(node, data);
            adapter.setItems(ldata);

            // Same indicator rules as showBanners, applied to goods pages.
            if (adapter.getItems().size() <= 1) {
                dotIndicator.setVisibility(View.GONE);
            } else {
                if (null != node && null != node.getGrid() && node.getGrid().hasIndicator()) {
                    dotIndicator.setVisibility(View.VISIBLE);
                } else {
                    dotIndicator.setVisibility(View.GONE);
                }
                dotIndicator.init(adapter.getItems().size(), 0);
            }
            adapter.notifyDataSetChanged();
            updateBannerHeight(node);
        }
    }


    @Override
    public void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner) {
        // Only stores the banner on the adapter; this method does not notify the adapter.
        if (null != adapter) {
            adapter.setTitleBarBanner(titleBarBanner);
        }
    }

    /**
     * Node changes are ignored by this view.
     */
    @Override
    public void onNodeChanged(ContainerNode node) {

    }

    /**
     * 分页
     */
    private <T> ArrayList<ItemList<T>> paginate(ContainerNode node, List<T> data) {
        ArrayList<ItemList<T>> list = null;
        if (!CollectionUtils.isEmpty(data) && null != node) {
            int columnCount = DEFAULT_COLUMN_COUNT;
            if (null != node.getGrid() && node.getGrid().getColumns() > 0) {
                columnCount = node.getGrid().getColumns();
            }
            int rowCount = DEFAULT_ROW_COUNT;
            if (null != node.getGrid() && node.getGrid().getRows() > 0) {
                rowCount = node.getGrid().getRows();
            }
            // Example: 4 columns and 2 rows give 8 items per page, so 19 items become pages of 8,
            // 8 and 3.
            int itemsPerPage = columnCount * rowCount;
            list = new ArrayList<>();

            int size = data.size();
            // Both factors are at least 1, so the step is positive and the loop ends.
            for (int start = 0; start < size; start += itemsPerPage) {
                ItemList<T> item = new ItemList<>();
                item.items = subList(data, start, itemsPerPage);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 截取子集合
     *
     * @param start 从0开始
     * @param count 截取的个数
     */
    private <T> ArrayList<T> subList(List<T> data, int start, int count) {
        if (!CollectionUtils.isEmpty(data)) {
            int size = data.size();
            // A start past the end returns null; paginate keeps start below size, so it never gets
            // null here.
            if (start < size) {
                ArrayList<T> list = new ArrayList<>(count);
                int lcount = start + count;
                // Clamps the last page: start 16, count 8 and size 19 copy indices 16 to 18.
                lcount = Math.min(size, lcount);

                for (int i = start; i < lcount; i++) {
                    list.add(data.get(i));
                }
                return list;
            }
        }
        return null;
    }

    /**
     * 设置触摸事件的分发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != viewPager) {
            // Every intercepted event goes straight to the pager, then ancestors are allowed to
            // intercept again.
            viewPager.onTouchEvent(ev);
            // 允许ViewPager的父布局拦截触摸事件
            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 根据容器的行数更新banner图片所占总高度
     */
    protected void updateBannerHeight(ContainerNode node) {
        if (null != node) {
            LayoutParams lp = (LayoutParams) bannerContainer
                    .getLayoutParams();
            if (null != lp) {
                int rowCount = DEFAULT_ROW_COUNT;
                if (null != node.getGrid() && node.getGrid().getRows() > 0) {
                    rowCount = node.getGrid().getRows();
                }
                // The item height is the image height when positive, else the node height; an
                // image height of 120 with 2 rows gives 240.
                int itemHeight = (int) node.getHeight();
                if (null != node.getImage() && node.getImage().getHeight() > 0) {
                    itemHeight = (int) node.getImage().getHeight();
                }
                final int height = itemHeight * rowCount;
                lp.height = height;
                bannerContainer.setLayoutParams(lp);
            }
        }
    }

}
