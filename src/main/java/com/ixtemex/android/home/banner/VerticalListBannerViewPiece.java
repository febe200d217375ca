/*
 * Shows banners for one position type in a ListView. On view creation the adapter is filled from
 * DynamicPageCache, and a work-thread message starts a HomeClassificationRequest whose posId
 * depends on the type. A successful BannerResponse is posted to the UI thread, which writes the
 * list back into the cache under the same key and refreshes the adapter; onLoad repeats the
 * request. protocol is only created in initProtocol, so that must run before the work-thread
 * message is handled.
 */
package com.ixtemex.android.home.banner;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.home.HomeClassificationRequest;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.statistics.trace.HomeBannerTrace;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a list of banners fetched by position type; the response arrives through onSuccess on
 * the calling thread and is handed to the UI thread before it touches the adapter.
 */
public class VerticalListBannerViewPiece extends FragmentPresenter<IxtemexFragment> implements SuccessListener<BannerResponse> {

    private static final String TAG = "Banner";
    /**
     * The two main-banner position types: they pick the posId in the request, the event name on
     * click, and whether the module divider is shown.
     */
    public static int TYPE_UP = 3;
    public static int TYPE_DOWN = 4;

    /**
     * Position type passed to the constructor; its decimal text is the cache key, so type 3 reads
     * and writes the entry "3".
     */
    private int fromType;
    private BannerListener listener;
    protected VerticalListBannerAdapter adapter;
    /**
     * Starts true and afterwards reflects the last delivered result: false when that list was null
     * or empty.
     */
    public boolean hasData = true;
    @InjectView(android.R.id.list)
    ListView list;

    @InjectView(R.id.home_page_module_divider)
    View home_page_module_divider;

    @InjectView(R.id.home_page_module_divider_footer)
    View home_page_module_divider_footer;

    public VerticalListBannerViewPiece(IxtemexFragment fragment, int from_type) {
        super(fragment);
        fromType = from_type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vertical_list_banner;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public String getFromTypeKey() {
        return fromType + "";
    }

    public boolean isMainBannerType() {
        return fromType == TYPE_UP || fromType == TYPE_DOWN;
    }

    @Override
    protected void onViewCreated(View createdView) {
        adapter = new VerticalListBannerAdapter(getFragment());
        adapter.setClickListener(itemClickListener);
        list.setAdapter(adapter);
        // The footer divider is always hidden, while the top divider is only made visible for the
        // main types and otherwise keeps its layout visibility.
        home_page_module_divider_footer.setVisibility(View.GONE);
        if(isMainBannerType()) {
            home_page_module_divider.setVisibility(View.VISIBLE);
        }
        // Cached banners are shown at once while the request runs; a null or empty cache leaves
        // the new adapter without data.
        ArrayList<Banner> bannerList = DynamicPageCache.getScrollableBanners(getFromTypeKey());
        if (bannerList != null && bannerList.size() > 0) {
            adapter.setDatas(bannerList);
        }
        adapter.notifyDataSetChanged();
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ToastUtils.showNoNetworkIfOffline()) {
                // The row position comes from the view's tag under key Integer.MIN_VALUE; the tag
                // has to be set, because unboxing a null tag throws.
                int position = (Integer) v.getTag(Integer.MIN_VALUE);
                Banner banner = (Banner) adapter.getItem(position);
                Bundle bundle = new Bundle();

                PageNavigator.openBannerWithBundle(getFragment(), banner, bundle);
                if (banner != null) {
                    StatisticsTaskRunner.startTask(new HomeBannerTrace(banner.bannerName));
                }
                if (fromType == TYPE_UP) {
                    TriggerEventSender.sendViewEvent(getContext(), v, "mainBannerUp", position, banner);
                } else if (fromType == TYPE_DOWN) {
                    TriggerEventSender.sendViewEvent(getContext(), v, "mainBannerdDown", position, banner);
                }

            }

        }
    };
    private HomeClassificationRequest protocol;

    @Override
    public void initProtocol() {
        protocol = new HomeClassificationRequest();
    }

    // Integer.MAX_VALUE triggers a banner request; 2147483646 hands the result to the UI thread.
    @Override
    public void handleWorkThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            // Any other type adds no posId, so the request goes out with an empty parameter map.
            if (fromType == TYPE_UP) {
                requestParams.put("posId", "28");
            } else if (fromType == TYPE_DOWN) {
                requestParams.put("posId", "30");
            }

            protocol.execute(getContext(), requestParams, this, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == 2147483646) {
            ArrayList<Banner> dataList = (ArrayList<Banner>) msg.obj;
            // A null list becomes empty so the cache entry is still overwritten for this key.
            if (dataList == null) {
                dataList = new ArrayList<Banner>();
            }
            DynamicPageCache.setScrollableBanners(dataList, getFromTypeKey());
            // An empty result leaves the adapter's current rows untouched, such as the cached list
            // shown at creation; only hasData records it.
            if (dataList.size() > 0) {
                hasData = true;
                adapter.setDatas(dataList);
                adapter.notifyDataSetChanged();
            } else {
                hasData = false;
            }

        }
    }

    @Override
    public void onSuccess(BannerResponse response) {
        // Null or unsuccessful responses post nothing, so the list keeps what it already shows.
        if (response != null && response.isSuccess()) {
            Message msg = getUIThreadHandler().obtainMessage(2147483646);
            msg.obj = response.data;
            getUIThreadHandler().sendMessage(msg);
        }
    }

    @Override
    public void onLoad() {
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }
}
