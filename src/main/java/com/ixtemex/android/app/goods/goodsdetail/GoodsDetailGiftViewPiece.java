/*
 * Shows the gift attached to a goods item. When a GoodsDetail event arrives, the piece picks a
 * gift list, shows or hides the gift row, and names the first gift. Tapping the row opens a
 * GoodsDetailFragment for that first gift, passing its id, name and price in a Bundle. The gifts
 * list is the only state the event handler and the click handler share, so a click reads whatever
 * the latest event stored. A ClassficationResponse callback forwards its data to the UI thread
 * handler.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.response.ClassficationResponse;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.ArrayList;

public class GoodsDetailGiftViewPiece extends FragmentPresenter<IxtemexFragment> implements View.OnClickListener, AdapterView.OnItemClickListener, SuccessListener<ClassficationResponse> {
    @InjectView(R.id.ll_present_container)
    LinearLayout ll_present_container;
    @InjectView(R.id.tv_present_title)
    TextView tv_present_title;
    @InjectView(R.id.iv_gift_icon)
    ImageView iv_gift_icon;
    @InjectView(R.id.tv_gift_name)
    TextView tv_gift_name;
    @InjectView(R.id.scrollview_goods_detail_top)
    ScrollView sv_goods_detail;
    @InjectView(R.id.rl_present_container)
    View rl_present_container;

    /**
     * Set by loadGiftList on each GoodsDetail event; it is null until the first event and may
     * still be null or empty afterwards.
     */
    private ArrayList<GoodsDetail> gifts;

    public GoodsDetailGiftViewPiece(IxtemexFragment scope) {
        super(scope);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Only the whole gift row gets this listener, so onClick's switch sees just
        // ll_present_container.
        ll_present_container.setOnClickListener(this);
        initIconSize();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with no arguments, unlike the row click, which passes the gift's
        // fields.
        startFragment(GoodsDetailFragment.class, null);
    }

    @Override
    public void initProtocol() {

    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof GoodsDetail) {
            GoodsDetail goodsDetail = (GoodsDetail) event;
            if (goodsDetail != null) {
                loadGiftList(goodsDetail);
                // The row is shown only when loadGiftList left at least one gift; otherwise it is
                // hidden, even if an earlier event had shown it.
                if (gifts != null && gifts.size() > 0) {
                    rl_present_container.setVisibility(View.VISIBLE);
                    tv_gift_name.setText(gifts.get(0).goodsName);
                } else {
                    rl_present_container.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadGiftList(GoodsDetail goodsDetail) {
        // Prefers goodsGiftInfo. Only when that is null or empty does it fall back to the
        // activityGift list of the first actGiveInfo entry, and only if that list is non-empty, so
        // gifts may end up as the original null or empty list.
        gifts = goodsDetail.goodsGiftInfo;
        if ((gifts == null || gifts.isEmpty()) && (goodsDetail.actGiveInfo != null && goodsDetail.actGiveInfo.size() > 0)) {
            if (goodsDetail.actGiveInfo.get(0).activityGift != null && goodsDetail.actGiveInfo.get(0).activityGift.size() > 0) {
                gifts = goodsDetail.actGiveInfo.get(0).activityGift;
            }
        }
    }

    private void initIconSize() {
        LinearLayout.LayoutParams gift_icon_layout_params = (LinearLayout.LayoutParams) iv_gift_icon.getLayoutParams();
        int screen_width = DimenUtil.getScreenSize(getContext())[0];
        // The icon side is 100/720 of the screen width, multiplied before the integer division; a
        // 1080-pixel-wide screen gives 1080*100/720 = 150 pixels for both width and height.
        int gift_icon_size = screen_width * 100 / 720;
        gift_icon_layout_params.width = gift_icon_size;
        gift_icon_layout_params.height = gift_icon_size;
        iv_gift_icon.setLayoutParams(gift_icon_layout_params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_present_container:
                // Reads the first gift, the same one whose name onEvent displayed.
                GoodsDetail currentGift = gifts.get(0);
                if (currentGift != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_Override_FragmentName", currentGift.goodsName);
                    bundle.putString("goods_id", currentGift.goodsId);
                    bundle.putString("goods_name", currentGift.goodsName);
                    bundle.putString("goods_current_price", String.valueOf(currentGift.currentPrice));
                    startFragment(GoodsDetailFragment.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onSuccess(ClassficationResponse response) {
        if (response != null) {
            Message msg = getUIThreadHandler().obtainMessage(2147483646);
            msg.obj = response.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }
    }

}
