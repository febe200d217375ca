/*
 * Fetches and shows an advert image for one goods on the detail page, and opens the advert's web
 * page when the image is tapped. onViewCreated posts a request message to the work thread, which
 * builds the cellId and goodsId parameters and runs the request. A successful response is posted
 * to the UI thread, which loads the sized thumbnail into the image view. The most recently loaded
 * ad stays in a field so that clicks can read its title and URL.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.entity.GoodsDetailAd;
import com.ixtemex.android.common.response.GoodsDetailAdResponse;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.AutoScaleImageView;

import java.util.HashMap;

public class GoodsDetailAdvertViewPiece extends FragmentPresenter<IxtemexFragment> implements View.OnClickListener {
    /**
     * The request code goes to the work handler and the loaded code to the UI handler, so each
     * handler only checks its own.
     */
    private static final int MSG_REQUEST_AD = 1001;
    private final int MSG_AD_LOADED = 1000;
    @InjectView(R.id.iv_goods_detail_ad)
    AutoScaleImageView iv_goods_detail_ad;
    private GoodsDetailAdRequest adRequest;
    private GoodsDetailAd ad;
    /**
     * Forwards a successful response's data to the UI handler instead of touching views. Null or
     * unsuccessful responses are dropped silently.
     */
    private SuccessListener<GoodsDetailAdResponse> adCallback = new SuccessListener<GoodsDetailAdResponse>() {

        @Override
        public void onSuccess(GoodsDetailAdResponse response) {
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage();
                msg.obj = response.data;
                msg.what = MSG_AD_LOADED;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            }
        }
    };
    private String goodsId;

    public GoodsDetailAdvertViewPiece(IxtemexFragment fragment, String goodsId) {
        super(fragment);
        this.goodsId = goodsId;
    }

    @Override
    public void initProtocol() {
        // The request object is created here and must exist before MSG_REQUEST_AD is handled on
        // the work thread.
        adRequest = new GoodsDetailAdRequest();
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        iv_goods_detail_ad.setOnClickListener(this);
        requestAd();
    }

    /**
     * Posts the request to the work thread instead of running it inline, and it can be called
     * again to refetch.
     */
    public void requestAd() {
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REQUEST_AD);
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what) {
            case MSG_REQUEST_AD:
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("cellId", CellIdProvider.getCellId());
                requestParams.put("goodsId", goodsId);
                adRequest.execute(getContext(), requestParams, adCallback, null);
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == MSG_AD_LOADED) {
            // Replaced even when null, which stops clicks from opening a page until a later load
            // brings an ad.
            ad = (GoodsDetailAd) msg.obj;
            // Without a thumbnail no image is loaded, but the ad is still kept, so its URL stays
            // clickable.
            if (ad != null && ((ad.adThumbPic != null))) {
                ImageManager.loadImage(getContext(), ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.bigImage, ad.adThumbPic), new ImageLoadListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            // Shown the screen wide, its height kept in proportion.
                            iv_goods_detail_ad.setBackgroundBitmap(bitmap, (int) DimenUtil.getScreenWidth(getContext(), 1));
                        }
                    }

                    // A failed load leaves the view without a bitmap.
                    @Override
                    public void onLoadFailed(Exception e) {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_detail_ad:
                // Opens a page only for a non-empty URL, so a tap before any ad loads does
                // nothing.
                if (ad != null && ad.adUrl != null && !"".equals(ad.adUrl)) {
                    PageNavigator.openWebPage(getFragment(), ad.adTitle, ad.adUrl, null);
                }
                break;
        }
    }
}
