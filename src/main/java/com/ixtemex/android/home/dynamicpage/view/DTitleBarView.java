/*
 * Shows a title bar module by picking a style view from the node's style and placing it to fill
 * this module. Style 2 registers a countdown listener that asks the root DynamicPageView to
 * refresh the node when the seconds left reach zero. updateTitleBar passes banner data to the
 * style view and makes it open the banner on click. forwardTitleBanner sends a node and banner to
 * the root's updateTitleBar.
 */
package com.ixtemex.android.home.dynamicpage.view;

import android.content.Context;
import android.view.View;

import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.view.titlebarview.DTitleBarStyleType1View;
import com.ixtemex.android.home.dynamicpage.view.titlebarview.DTitleBarStyleType2View;
import com.ixtemex.android.home.dynamicpage.view.titlebarview.DTitleBarStyleType3View;
import com.ixtemex.android.home.dynamicpage.view.titlebarview.TitleBarUpdater;
import com.ixtemex.android.widget.TimeCounter;

/**
 * TitleBar标题栏
 */
public class DTitleBarView extends DModuleView<TitleBarNode> implements TitleBarUpdater {
    /**
     * The created style view; it stays null when the node was null.
     */
    View titleView;

    /**
     * A null node still runs DModuleView's constructor but gets no style view, so updateTitleBar
     * later does nothing.
     */
    public DTitleBarView(Context context, DynamicPageView rootView, final TitleBarNode node) {
        super(context, rootView, node);
        if (node == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleView = createTitleStyleView(node.getStyle(), node);
        if (titleView != null) {
            addView(titleView, 0, params);
        }
    }

    /**
     * Styles 2 and 3 get their own views; any other value, such as 0, 1 or 5, falls to default and
     * gives the style-one view.
     */
    private View createTitleStyleView(int style, final TitleBarNode node) {
        View view;
        switch (style) {
            case 2:
                DTitleBarStyleType2View titleView = new DTitleBarStyleType2View(getContext(), node);
                view = titleView;
                //标题样式2可能带倒计时，因此都要注册回调
                titleView.setOnTimeChangeListener(new TimeCounter.OnTimeChangeListener() {
                    @Override
                    public void onTimeChange(long timeLeftMillis, long leftSeconds) {
                        // Only a call with leftSeconds of 0 triggers the refresh; other calls are
                        // ignored.
                        if (leftSeconds == 0) {//倒计时结束刷新当前节点
                            getModuleRootView().refreshNode(node);
                        }
                    }
                });
                break;
            case 3:
                view = new DTitleBarStyleType3View(getContext(), node);
                break;
            default:
                view = new DTitleBarStyleType1View(getContext(), node);
                break;
        }
        return view;
    }

    @Override
    public void updateTitleBar(final TitleBarNode node, final TitleBarBanner titleBarBanner) {
        // The banner is always passed to the style view. A click action is attached only when the
        // banner exists and isAvalible returns true; otherwise any earlier listener is cleared.
        if (titleView != null && titleView instanceof TitleBarUpdater) {
            TitleBarUpdater titleBarUpdater = (TitleBarUpdater) titleView;
            titleBarUpdater.updateTitleBar(node, titleBarBanner);
            if (titleBarBanner != null && titleBarBanner.isAvalible()) {
                // The click opens the banner and reports a view event keyed by the title node,
                // with position -1 and the banner statistics map.
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageNavigator.openBanner(getContext(), titleBarBanner);
                        TriggerEventSender.sendViewEvent(getContext(), v, node.getKey(), -1, HomePageStatistics.buildBannerParams(node.getKey(), titleBarBanner));
                    }
                });
            } else {
                // Clearing the listener stops a banner from opening after it has become
                // unavailable.
                titleView.setOnClickListener(null);
            }
        }
    }

    /**
     * Does nothing when this view has no root.
     */
    public void forwardTitleBanner(TitleBarNode titleBarNode, TitleBarBanner titleBarBanner) {
        if (getModuleRootView() != null) {
            getModuleRootView().updateTitleBar(titleBarNode, titleBarBanner);
        }
    }
}
