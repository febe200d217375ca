/*
 * Builds DContainerView modules for container nodes and fills them with banners or goods,
 * depending on which of two params types DynamicNodeFactory finds in the node type. bindView first
 * shows what DynamicPageCache holds and then, if asked, starts a request. loadData starts the same
 * request with no view, so only the cache is filled. Each request runs on a new thread and sends
 * the node type as paramstype plus the node params. On a successful response it writes the cache
 * before updating any view. Other node types are ignored by both bindView and loadData.
 */
package com.ixtemex.android.home.dynamicpage.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.response.GoodsResponse;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.home.dynamicpage.DynamicNodeFactory;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.request.ContainerBannerRequest;
import com.ixtemex.android.home.dynamicpage.request.ContainerGoodsRequest;
import com.ixtemex.android.home.dynamicpage.view.DContainerView;
import com.ixtemex.android.home.dynamicpage.view.DModuleView;

import java.util.ArrayList;
import java.util.HashMap;

public class DContainerModuleFactory {

    private static final String TAG = DContainerModuleFactory.class.getName();

    /**
     * Only constructs the view; data is bound separately through bindView.
     */
    public static DModuleView<ContainerNode> createView(Context context,
                                                        DynamicPageView rootView, ContainerNode node) {
        DContainerView view = new DContainerView(context, rootView, node);
        return view;
    }

    public static void refreshView(Context context, ContainerNode node, DContainerView view, boolean needRequestData) {
    }

    /**
     * Sets visibility from the cache before any network result. For a cached node, a non-empty
     * list shows the view and forwards VISIBLE, while an empty or null list hides it and forwards
     * GONE. For a node that is not yet cached, a non-empty list is shown but visibility is left
     * alone for the request result to decide. For example, a cached empty banner list hides the
     * container at once, before the request runs.
     */
    public static void bindView(Context context, ContainerNode node, DContainerView view, boolean needRequestData) {
        if (DynamicNodeFactory.isParamsTypeOne(node.getType())) {
            ArrayList<Banner> data = DynamicPageCache.getBanners(node);
            if (DynamicPageCache.isCached(node)) {
                if (data != null && data.size() > 0) {
                    view.setVisibility(View.VISIBLE);
                    view.showBanners(node, data);
                    view.forwardVisibility(node, View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    view.forwardVisibility(node, View.GONE);
                }
            } else {
                if (data != null && data.size() > 0) {
                    view.showBanners(node, data);
                }
            }
            // Runs even when the cache already had data, so the shown list is replaced when the
            // response arrives.
            if(needRequestData){
                requestBanners(context, node, view);
            }
        } else if (DynamicNodeFactory.isParamsTypeTwo(node.getType())) {
            ArrayList<Goods> data = DynamicPageCache.getGoods(node);
            if (DynamicPageCache.isCached(node)) {
                if (data != null && data.size() > 0) {
                    view.setVisibility(View.VISIBLE);
                    view.showGoods(node, data);
                    view.forwardVisibility(node, View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    view.forwardVisibility(node, View.GONE);
                }
            } else {
                if (data != null && data.size() > 0) {
                    view.showGoods(node, data);
                }
            }

            if(needRequestData) {
                requestGoods(context, node, view);
            }
        }
    }

    /**
     * Passing a null view means the callbacks only store the response in DynamicPageCache, and a
     * later bindView can show it.
     */
    public static void loadData(Context context, ContainerNode node) {
        if (DynamicNodeFactory.isParamsTypeOne(node.getType())) {
            requestBanners(context, node, null);
        } else if (DynamicNodeFactory.isParamsTypeTwo(node.getType())) {
            requestGoods(context, node, null);
        }
    }

    // Loads the node's banners on a background thread, caches them and updates the view if one is given.
    private static void requestBanners(final Context context, final ContainerNode node, final DContainerView view) {
        IxtemexLogger.log(TAG, "banner-requestForGoodsParams");
        // Skips the request when the type is "0", empty or null, or when the node has no params.
        // With a null type, "0".equalsIgnoreCase(null) is false and TextUtils.isEmpty catches it.
        // In these cases the cache and the view stay as they are.
        if (!"0".equalsIgnoreCase(node.getType()) && !TextUtils.isEmpty(node.getType()) && !node.getParams().isEmpty()) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    HashMap<String, String> requestParams = new HashMap<>();
                    // paramstype is put in first, so a node param also named paramstype would
                    // overwrite the node type in the request.
                    requestParams.put("paramstype", node.getType());
                    requestParams.putAll(node.getParams());
                    ContainerBannerRequest protocol = new ContainerBannerRequest();
                    // request
                    protocol.execute(context, requestParams, new SuccessListener<BannerResponse>() {
                        @Override
                        public void onSuccess(BannerResponse response) {
                            // A null or unsuccessful response changes nothing: the cache keeps its
                            // old banners and the view keeps its current state.
                            if (response != null && response.isSuccess()) {
                                if (response.data != null) {
                                    // The cache is written before the view is touched, so the data
                                    // is kept even when no view was given.
                                    DynamicPageCache.setBanners(node, (ArrayList<Banner>) response.data);
                                    if (view != null) {
                                        if (response.data != null && response.data.size() > 0) {
                                            view.setVisibility(View.VISIBLE);
                                            view.showBanners(node, response.data);
                                            view.forwardVisibility(node, View.VISIBLE);
                                        } else {
                                            view.setVisibility(View.GONE);
                                            view.forwardVisibility(node, View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }, null);
                }
            };
            t.start();
        }
    }

    // Loads the node's goods on a background thread, caches them and updates the view if one is given.
    private static void requestGoods(final Context context, final ContainerNode node, final DContainerView view) {
        IxtemexLogger.log(TAG, "goods-requestForGoodsParams");
        // Same guard as for banners: a type of "0", a null or empty type, or empty params means no
        // request is made.
        if (!"0".equalsIgnoreCase(node.getType()) && !TextUtils.isEmpty(node.getType()) && !node.getParams().isEmpty()) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("paramstype", node.getType());
                    requestParams.putAll(node.getParams());
                    ContainerGoodsRequest protocol = new ContainerGoodsRequest();
                    // request
                    protocol.execute(context, requestParams, new SuccessListener<GoodsResponse>() {
                        @Override
                        public void onSuccess(GoodsResponse response) {
                            if (response != null && response.isSuccess()) {
                                if (response.data != null) {
                                    // The goods list sits inside GoodsResponseData. A null list is
                                    // still cached, and the view is then hidden below, the same as
                                    // for an empty list.
                                    DynamicPageCache.setGoods(node, ((GoodsResponse.GoodsResponseData) response.data).list);
                                    if (view != null) {
                                        if (((GoodsResponse.GoodsResponseData) response.data).list != null && ((GoodsResponse.GoodsResponseData) response.data).list.size() > 0) {
                                            view.setVisibility(View.VISIBLE);
                                            view.showGoods(node, ((GoodsResponse.GoodsResponseData) response.data).list);
                                            view.forwardVisibility(node, View.VISIBLE);
                                        } else {
                                            view.setVisibility(View.GONE);
                                            view.forwardVisibility(node, View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }, null);
                }
            };
            t.start();
        }
    }
}
