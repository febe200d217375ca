/*
 * Handles throttled item clicks in home-page banner and goods containers by opening the clicked
 * target and, when a node is given, reporting statistics and a view trigger event. Each
 * constructor sets one source: a fixed title-bar banner, a BaseAdapter or an
 * AbstractSafePageAdapter. onThrottledItemClick checks them in that order, so a title-bar banner
 * wins over any adapter. Adapter items are looked up by position and handled by their runtime
 * type: a Banner opens the banner and a Goods opens its detail page.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evrozo.framework.core.parent.adapter.pageadapter.AbstractSafePageAdapter;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.view.HomePageStatistics;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;

public class BannerItemClickListener extends ThrottledItemClickListener {


    private Context context;
    private ContainerNode node;
    /**
     * Only one of adapter and pageAdapter is set, depending on which constructor ran; the other
     * stays null.
     */
    private BaseAdapter adapter;
    private AbstractSafePageAdapter pageAdapter;
    /**
     * When non-null, every click opens this banner whatever the clicked position.
     */
    private TitleBarBanner titleBarBanner;

    /**
     * @param titleBarBanner 需要跳转的Banner
     */
    public BannerItemClickListener(Context context, ContainerNode node, BaseAdapter adapter, TitleBarBanner titleBarBanner) {
        // Delegates first because the delegate resets titleBarBanner to null; assigning it
        // afterwards keeps the given banner.
        this(context, node, adapter);
        this.titleBarBanner = titleBarBanner;
    }

    public BannerItemClickListener(Context context, ContainerNode node, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.node = node;
        this.titleBarBanner = null;
    }

    /**
     * @param pageadapter 需要设置adapter是AbstractSafePageAdapter
     * @param titleBarBanner 需要跳转的Banner
     */
    public BannerItemClickListener(Context context, ContainerNode node, AbstractSafePageAdapter pageadapter, TitleBarBanner titleBarBanner) {
        this(context, node, pageadapter);
        this.titleBarBanner = titleBarBanner;
    }

    /**
     * @param pageadapter 需要设置adapter是AbstractSafePageAdapter
     */
    public BannerItemClickListener(Context context, ContainerNode node, AbstractSafePageAdapter pageadapter) {
        this.context = context;
        this.pageAdapter = pageadapter;
        this.node = node;
        this.titleBarBanner = null;
    }

    @Override
    public void onThrottledItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The title-bar path ignores the clicked position and passes -1 as the position of the
        // view event.
        if (null != titleBarBanner) {
            PageNavigator.openBanner(context, titleBarBanner);
            if (null != node) {
                TriggerEventSender.sendViewEvent(context, v, node.getKey(), -1,
                        HomePageStatistics.buildBannerParams(node.getKey(), titleBarBanner));
            }
        } else if (null != adapter) {
            // The item at the clicked position; handleItemClick ignores null and any type other
            // than Banner or Goods.
            Object object = adapter.getItem(position);
            handleItemClick(v, position, object);
        } else if (null != pageAdapter) {
            Object object = pageAdapter.getItem(position);
            handleItemClick(v, position, object);
        }
    }

    /**
     * A Banner opens through PageNavigator, then records a click statistic and a view event with
     * its position; a Goods opens its detail page with its id, name and price, then does the same
     * reporting with goods parameters.
     */
    private void handleItemClick(View v, int position, Object object) {
        if (null != object) {
            if (object instanceof Banner) {
                Banner banner = (Banner) object;
                if (null != banner) {
                    PageNavigator.openBanner(context, banner);
                    if (null != node) {
                        HomePageStatistics.reportBannerClick(node.getKey(), banner);
                        TriggerEventSender.sendViewEvent(context, v, node.getKey(),
                                position, HomePageStatistics.buildBannerParams(node.getKey(), banner));
                    }
                }
            } else if (object instanceof Goods) {
                Goods goods = (Goods) object;
                if (null != goods) {
                    // The context must be an AbstractIxtemexActivity, otherwise this cast throws.
                    // The price is passed as its string form.
                    PageNavigator.startGoodsDetailActivity(((AbstractIxtemexActivity) context), goods.goodsId, goods.goodsName, goods.currentPrice + "");
                    if (null != node) {
                        HomePageStatistics.reportGoodsClick(node.getKey(), goods);
                        TriggerEventSender.sendViewEvent(context, v, node.getKey(),
                                position, HomePageStatistics.buildGoodsParams(node.getKey(), goods));
                    }
                }
            }
        }
    }
}
