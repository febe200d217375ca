/*
 * Drives the graphic detail section of the goods page. A GoodsDetail event with a detail URL loads
 * it into the web view and wires up the scroll container, the pull strip and the details button;
 * an empty URL unwires and greys them all. When the container leaves its top view, the piece marks
 * the item's graphic detail as viewed and sends a detailImg page event tagged with how the move
 * started. pendingScrollSource carries that origin from onClick to the scroll listener and is
 * reset after each report.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.umeng.socialize.utils.f;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.triggerevent.events.DetailImgTriggerParam;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.ScrollViewContainer;
import com.ixtemex.android.widget.IxtemexWebView;

public class GoodsDetailGraphicDetailViewPiece extends FragmentPresenter<IxtemexFragment> implements View.OnClickListener {
    @InjectView(R.id.web_content)
    IxtemexWebView web_content;
    @InjectView(R.id.ll_pull_to_goods_graphic_detail)
    View ll_pull_to_goods_graphic_detail;
    @InjectView(R.id.tv_pull_to_goods_graphic_detail)
    TextView tv_pull_to_goods_graphic_detail;
    @InjectView(R.id.sc_good_detail_scroll_container)
    ScrollViewContainer sc_good_detail_scroll_container;
    @InjectView(R.id.ll_goods_title_container)
    LinearLayout ll_goods_title_container;
    @InjectView(R.id.btn_goods_graphic_details)
    View btn_goods_graphic_details;
    @InjectView(R.id.tv_goods_graphic_details)
    TextView tv_goods_graphic_details;

    /**
     * Last GoodsDetail from onEvent; the scroll listener uses it for the viewed mark and for the
     * event's goods id.
     */
    private GoodsDetail goodsDetail;
    // 0: none, 1: details button, 2: slide, 3: pull tip
    private int pendingScrollSource = 0;

    public GoodsDetailGraphicDetailViewPiece(IxtemexFragment scope) {
        super(scope);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        btn_goods_graphic_details.setOnClickListener(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Each event re-applies the whole enabled or disabled state, so a later event can switch
        // the section either way.
        if (event != null && event instanceof GoodsDetail) {
            goodsDetail = (GoodsDetail) event;
            if (!TextUtils.isEmpty(goodsDetail.graphicDetailUrl)) {
                sc_good_detail_scroll_container.setOnScrollStateChangeListener(scrollStateListener);
                ll_goods_title_container.findViewById(R.id.ic_arrow_right).setVisibility(View.VISIBLE);
                web_content.loadUrl(goodsDetail.graphicDetailUrl);
                ll_pull_to_goods_graphic_detail.setOnClickListener(this);
                // Both views are looked up through this piece by id and handed to the container.
                sc_good_detail_scroll_container.setTopViewListener(findViewById(R.id.scrollview_goods_detail_top));
                sc_good_detail_scroll_container.setBottomViewListener(findViewById(R.id.scrollview_goods_detail_bottom));
                ll_pull_to_goods_graphic_detail.setVisibility(View.VISIBLE);
                btn_goods_graphic_details.setClickable(true);
                tv_goods_graphic_details.setTextColor(getColorByHelper(R.color.btn_eveluation_text_color));
                TextViewStyles.setDrawableAt(getContext(), R.drawable.icon_goods_detail_graphic_details, tv_goods_graphic_details, 0);
                btn_goods_graphic_details.setBackgroundResource(R.drawable.bg_goods_detail_btn);
                // Sets the hint to match the container's current position as soon as the section
                // is enabled.
                updatePullHint();
            } else {
                sc_good_detail_scroll_container.setOnScrollStateChangeListener(null);
                sc_good_detail_scroll_container.setTopViewListener(null);
                sc_good_detail_scroll_container.setBottomViewListener(null);
                btn_goods_graphic_details.setClickable(false);
                tv_goods_graphic_details.setTextColor(getColorByHelper(R.color.goods_detail_btn_uncliable_text_color));
                TextViewStyles.setDrawableAt(getContext(), R.drawable.icon_goods_detail_graphic_details_uncliable, tv_goods_graphic_details, 0);
                ll_pull_to_goods_graphic_detail.setVisibility(View.GONE);
                btn_goods_graphic_details.setBackgroundResource(R.drawable.btn_goods_detail_uncliable);
                ll_goods_title_container.findViewById(R.id.ic_arrow_right).setVisibility(View.GONE);
            }
        }
    }

    /**
     * At the top view the strip shows the pull tip with the switch-off icon; anywhere else it
     * shows the push tip with the switch-on icon.
     */
    private void updatePullHint() {
        if (sc_good_detail_scroll_container.isScrolledToTop()) {
            tv_pull_to_goods_graphic_detail.setText(R.string.goods_detail_pull_to_graphic_detail_tips);
            tv_pull_to_goods_graphic_detail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_present_switch_off), null, null, null);
        } else {
            tv_pull_to_goods_graphic_detail.setText(R.string.goods_detail_push_to_graphic_detail_tips);
            tv_pull_to_goods_graphic_detail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_present_switch_on), null, null, null);
        }
    }

    ScrollViewContainer.OnScrollStateChangeListener scrollStateListener = new ScrollViewContainer.OnScrollStateChangeListener() {
        @Override
        public void onChange() {
            f.a("yiniutest", "onChange");
            updatePullHint();
            // Only a change that leaves the top view is reported; a return to the top just
            // refreshes the hint.
            if (!sc_good_detail_scroll_container.isScrolledToTop()) {
                // A tap source (1 or 3) set by onClick is kept, and anything else counts as a
                // slide (2). For example, tapping the details button sets 1, the container leaves
                // the top, and the event goes out with 1, while a drag with nothing pending sends
                // 2.
                if (pendingScrollSource != 1 &&
                        pendingScrollSource != 3) {
                    pendingScrollSource = 2;
                }
                if (goodsDetail != null) {
                    goodsDetail.markGoodsGraphicDetailViewed();
                    TriggerEventSender.sendPageEvent(getContext(), "detailImg", new DetailImgTriggerParam(pendingScrollSource, goodsDetail.goodsId));
                }
                // Cleared after each report, even when goodsDetail is null and nothing was sent,
                // so a later slide is not credited to an earlier tap.
                pendingScrollSource = 0;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pull_to_goods_graphic_detail:
                // The source is set after the scroll starts, so only an onChange that runs after
                // this handler returns sees it.
                sc_good_detail_scroll_container.smoothContainerScroll(0);
                updatePullHint();
                pendingScrollSource = 3;
                break;
            case R.id.btn_goods_graphic_details:
                sc_good_detail_scroll_container.smoothContainerScroll(0);
                updatePullHint();
                pendingScrollSource = 1;
                break;
        }
    }

    /**
     * Returns true only when the container was away from its top view and a scroll with argument 1
     * was started; at the top nothing happens and it returns false.
     */
    public boolean scrollToBottom() {
        boolean isScrolled = false;
        if (!sc_good_detail_scroll_container.isScrolledToTop()) {
            sc_good_detail_scroll_container.smoothContainerScroll(1);
            updatePullHint();
            isScrolled = true;
        }
        return isScrolled;
    }
}
