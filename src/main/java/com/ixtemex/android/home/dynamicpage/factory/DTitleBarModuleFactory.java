/*
 * Builds and fills the title bar module of a dynamic page from a TitleBarBanner. bindView shows a
 * cached banner at once and then may start a background request. That request caches the response
 * data and, when a view is present, updates it and forwards the banner only when isAvalible() is
 * true. loadData uses the same path with no view, so it only fetches and caches.
 */
package com.ixtemex.android.home.dynamicpage.factory;

import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.response.TitleBarBannerResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.request.TitleBarRequest;
import com.ixtemex.android.home.dynamicpage.view.DModuleView;
import com.ixtemex.android.home.dynamicpage.view.DTitleBarView;

import java.util.HashMap;

public class DTitleBarModuleFactory {
    protected static final String TAG = DTitleBarModuleFactory.class.getName();

    public static DModuleView<TitleBarNode> createView(Context context, DynamicPageView rootView, TitleBarNode node) {
        DTitleBarView view = new DTitleBarView(context, rootView, node);
        return view;
    }

    /**
     * Cached data is shown only when both the banner and the view exist. A null view, as loadData
     * passes, skips display but still lets the request run when needRequestData is true.
     */
    public static void bindView(Context context, TitleBarNode node, DTitleBarView view, boolean needRequestData) {
        TitleBarBanner data = DynamicPageCache.getTitleBarBanner(node);
        if (data != null && view != null) {
            // Even a banner that is not isAvalible() is passed to updateTitleBar; only forwarding
            // depends on it.
            view.updateTitleBar(node, data);
            if (data.isAvalible()) {
                // 转发消息
                view.forwardTitleBanner(node, data);
            }
        }
        if(needRequestData){
            requestBanner(context, node, view);
        }
    }

    // Loads the title bar banner on a background thread, caches it and updates the view if one is given.
    public static void requestBanner(final Context context, final TitleBarNode node, final DTitleBarView view) {
        // No request is made for a type of "0", a null or empty type, or empty params; the cached
        // banner and the view then stay unchanged.
        if (!"0".equalsIgnoreCase(node.getType()) && !TextUtils.isEmpty(node.getType()) && !node.getParams().isEmpty()) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    HashMap<String, String> requestParams = new HashMap<>();
                    // The node type is sent as paramstype and the node params are merged in
                    // afterwards, so a param with that same key replaces it.
                    requestParams.put("paramstype", node.getType());
                    requestParams.putAll(node.getParams());
                    TitleBarRequest protocol = new TitleBarRequest();
                    // request
                    protocol.execute(context, requestParams, new SuccessListener<TitleBarBannerResponse>() {
                        @Override
                        public void onSuccess(TitleBarBannerResponse response) {
                            if (response != null && response.isSuccess()) {
                                // A successful response is cached even when its data is null,
                                // which replaces any earlier banner for this node with null.
                                DynamicPageCache.setTitleBarBanner(node, response.data);
                                if (view != null) {
                                    // updateTitleBar may get a null banner here, unlike in
                                    // bindView.
                                    view.updateTitleBar(node, response.data);
                                    if (response.data != null && response.data.isAvalible()) {
                                        // 转发消息
                                        view.forwardTitleBanner(node, response.data);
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

    public static void loadData(Context context, TitleBarNode node) {
        bindView(context, node, null, true);
    }

}
