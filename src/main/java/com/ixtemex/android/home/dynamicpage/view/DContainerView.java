/*
 * Wraps one container node in a module view and hands all content to a style-specific child widget
 * chosen from the node's grid type. Banner, goods, node-change and title-bar updates arrive
 * through DContainerWidgetListener and are passed on to the child when it implements that
 * interface. After banners or goods are shown, both this view and the child switch to wrap-content
 * height. The countdown style asks the root DynamicPageView to refresh this node when its timer
 * ends, and forwardVisibility passes visibility changes to the same root.
 */
package com.ixtemex.android.home.dynamicpage.view;

import android.content.Context;
import android.view.View;

import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.GridNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetListener;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetType1View;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetType2AndType3View;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetType4View;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetType5View;
import com.ixtemex.android.listener.ThrottledClickListener;

import java.util.List;

/**
 * 容器控件
 */
public class DContainerView extends DModuleView<ContainerNode> implements DContainerWidgetListener {
    private static final String TAG = DContainerView.class.getName();

    /**
     * If node or grid is null, the constructor returns before creating a child, so childView stays
     * null and showBanners, showGoods and onNodeChanged skip their work.
     */
    public DContainerView(Context context, DynamicPageView rootView, final ContainerNode node) {
        super(context, rootView, node);
        if (node == null || node.getGrid() == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        childView = createChildView(node.getGrid().getType(), node);
        if (childView != null) {
            addView(childView, 0, params);
        }

    }

    /**
     * Maps the grid type to a widget: 1 gives the type-1 view, 2 and 3 share one view, 4 builds
     * the countdown view and 5 its own view. Because default sits above STYLE_ONE, an unmatched
     * type such as 7 falls through into the type-1 case.
     */
    private View createChildView(int type, final ContainerNode node) {
        View view;
        switch (type) {
            default:
            case GridNode.STYLE_ONE:
                view = new DContainerWidgetType1View(getContext(), node);
                break;
            case GridNode.STYLE_THREE:
            case GridNode.STYLE_TWO:
                view = new DContainerWidgetType2AndType3View(getContext(), node);
                break;
            case GridNode.STYLE_FOUR:
                // The countdown view gets a finish listener that asks the root DynamicPageView to
                // refresh this same node, captured from the constructor argument.
                DContainerWidgetType4View limitTimeView = new DContainerWidgetType4View(getContext(), node);
                view = limitTimeView;
                //限时特购倒计时结束回调
                limitTimeView.setOnTimeChangeListener(new DContainerWidgetType4View.LimitTimeView.OnTimeFinishListener() {
                    @Override
                    public void onFinish2() {
                        //倒计时结束，更新该节点
                        getModuleRootView().refreshNode(node);
                    }
                });
                break;
            case GridNode.STYLE_FIVE:
                view = new DContainerWidgetType5View(getContext(), node);
                break;
        }
        return view;
    }

    @Override
    public void showBanners(ContainerNode node, List<Banner> banners) {
        // Banners go to the child only when it implements the listener; heights then switch to
        // wrap content, so the new content decides the size.
        if (childView != null && childView instanceof DContainerWidgetListener) {
            DContainerWidgetListener containerView = (DContainerWidgetListener) childView;
            containerView.showBanners(node, banners);
            wrapContentHeight();
        }
    }

    @Override
    public void showGoods(ContainerNode node, List<Goods> goodsList) {
        if (childView != null && childView instanceof DContainerWidgetListener) {
            DContainerWidgetListener containerView = (DContainerWidgetListener) childView;
            containerView.showGoods(node, goodsList);
            wrapContentHeight();
        }
    }

    /**
     * Sets this view's height to WRAP_CONTENT through the base class, then does the same for the
     * child. It needs a non-null childView, which both callers check first.
     */
    @Override
    protected void wrapContentHeight() {
        super.wrapContentHeight();
        LayoutParams lp = (LayoutParams) childView.getLayoutParams();
        if (lp != null) {
            lp.height = LayoutParams.WRAP_CONTENT;
            childView.setLayoutParams(lp);
        }
    }

    @Override
    public void updateTitleBar(final TitleBarNode node, final TitleBarBanner titleBarBanner) {
        // All four conditions must hold: a banner exists, isAvalible returns true, the node blocks
        // child events, and the child implements the listener. Only then is the banner passed down
        // and the whole container made clickable; otherwise nothing changes, and any earlier click
        // listener stays.
        if (titleBarBanner != null && titleBarBanner.isAvalible() && getNode().isBlockChildEvent() && childView instanceof DContainerWidgetListener) {
            DContainerWidgetListener containerView = (DContainerWidgetListener) childView;
            containerView.updateTitleBar(node, titleBarBanner);
            // The throttled click opens the banner through PageNavigator and sends a view event
            // with the title node's key, position -1 and the banner statistics map.
            setOnClickListener(new ThrottledClickListener() {

                @Override
                public void onThrottledClick(View v) {
                    if (titleBarBanner != null) {
                        PageNavigator.openBanner(getContext(), titleBarBanner);
                        TriggerEventSender.sendViewEvent(getContext(), v, node.getKey(), -1, HomePageStatistics.buildBannerParams(node.getKey(), titleBarBanner));
                    }
                }
            });
        }
    }

    /**
     * Only the child sees the new node; this view's own size, margins and background from the
     * DModuleView constructor are left as they were.
     */
    @Override
    public void onNodeChanged(ContainerNode node) {
        if (childView != null && childView instanceof DContainerWidgetListener) {
            DContainerWidgetListener containerView = (DContainerWidgetListener) childView;
            containerView.onNodeChanged(node);
        }
    }

    /**
     * Passes a visibility value for the given container node to the root DynamicPageView; does
     * nothing when there is no root.
     */
    public void forwardVisibility(ContainerNode containerNode, int visible) {
        if (getModuleRootView() != null) {
            getModuleRootView().setContainerVisibility(containerNode, visible);
        }
    }
}
