/*
 * Shows one goods item and reloads it whenever the chosen community or the selected spec changes.
 * Arguments fill in a title and price at once. loadData then queues a work-thread message whose
 * request calls onSuccess, which forwards the data to handleUIThreadMessage to fill the header,
 * tips, prices and spec chips. The same data is also passed to several view pieces, each built in
 * onViewCreated and torn down in onDestroyView. goodsId is the shared state: spec clicks overwrite
 * it, and each later request and tracking event reads it.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.goods.goodsdetail.request.GoodsDetailRequest;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.entity.GoodsStandard;
import com.ixtemex.android.common.response.GoodsDetailResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.DetailImgTriggerParam;
import com.ixtemex.android.common.triggerevent.events.GoodsIdEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.fragment.FragmentCallBack;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.MultiLineLinearLayout;
import com.ixtemex.android.widget.PriceText;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GoodsDetailFragment extends IxtemexFragment implements View.OnClickListener, SuccessListener<GoodsDetailResponse> {
    protected static final String TAG = GoodsDetailFragment.class.getName();
    /**
     * The what value on work-thread messages; handleWorkThreadMessage runs the goods request only
     * for it.
     */
    private static final int MSG_LOAD_GOODS = 0;

    private GoodsDetailGiftViewPiece giftViewPiece;
    private GoodsDetailImageViewPiece imageViewPiece;
    private GoodsDetailBookingViewPiece bookingViewPiece;
    private GoodsDetailGraphicDetailViewPiece graphicDetailViewPiece;
    private GoodsDetailGoodsEvaluationViewPiece evaluationViewPiece;
    private GoodsDetailAdvertViewPiece advertViewPiece;
    private GoodsDetailPromotionViewPiece promotionViewPiece;
    private GoodsDetailAddShoppingCartViewPiece addShoppingCartViewPiece;
    private GoodsDetailRequest goodsDetailRequest;

    private GoodsStandardAdapter standardAdapter;
    /**
     * Id of the goods currently shown. It starts from the arguments and is replaced when a
     * different spec chip is clicked, so later requests load that spec.
     */
    private String goodsId;
    /**
     * Keeps the id the page was opened with, so spec-click tracking can report it beside the new
     * goodsId.
     */
    private String originalGoodsId;


    /**
     * Put before the tips text both when measuring it and when showing it, so the width check
     * matches what is drawn.
     */
    public static final String INDENT = "    ";

    @InjectView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @InjectView(R.id.tv_goods_sub_title)
    TextView tv_goods_sub_title;
    @InjectView(R.id.tv_maxbuy_tips)
    TextView tv_maxbuy_tips;
    @InjectView(R.id.tv_reference_price)
    PriceText tv_reference_price;
    @InjectView(R.id.tv_sell_price)
    PriceText tv_sell_price;
    @InjectView(R.id.rl_xiaoqu_container)
    View rl_xiaoqu_container;
    @InjectView(R.id.label_xiaoqu)
    LabelText label_xiaoqu;
    @InjectView(R.id.tv_goods_store_tips)
    TextView tv_goods_store_tips;
    @InjectView(R.id.tv_spec_type)
    TextView tv_spec_type;
    @InjectView(R.id.tv_spec_type2)
    TextView tv_spec_type2;
    @InjectView(R.id.tv_spec_type3)
    TextView tv_spec_type3;

    @InjectView(R.id.btn_back)
    View btn_back;

    @InjectView(R.id.goods_detail_toolbar_inside_container)
    View goods_detail_toolbar_inside_container;
    @InjectView(R.id.tv_goods_select_num)
    TextView tv_goods_select_num;

    @InjectView(R.id.mll_standard)
    MultiLineLinearLayout mll_standard;
    @InjectView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @InjectView(R.id.tv_tips)
    LabelText tv_tips;
    @InjectView(R.id.ic_arrow_tips)
    ImageView ic_arrow_tips;
    /**
     * Last detail received; it stays null until the first successful load, and the click handlers
     * read it.
     */
    private GoodsDetail goodsDetail;


    /**
     * When the community changes, this shows the new community's name and reloads the goods, so
     * the next request reads CellIdProvider.getCellId() again.
     */
    CommunityRecordList communityCallback = new CommunityRecordList() {
        @Override
        public void onResult(Community object) {
            final Community value = (Community) object;

            super.onResult(value);
            label_xiaoqu.setContentText(value.cellName);
            loadData();
        }
    };

    /**
     * Only the community row uses this listener; it opens community selection for the current city
     * area and passes a null callback.
     */
    ThrottledClickListener viewClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            switch (view.getId()) {
                case R.id.rl_xiaoqu_container:
                    PageNavigator.startCommunitySelectByCity(GoodsDetailFragment.this, CellIdProvider.getCityAreaId(), (FragmentCallBack) null);

                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.goods_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The goods_name and goods_current_price arguments let the title and price show before the
        // network result arrives; with no arguments, goodsId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goods_id");
            tv_goods_title.setText(bundle.getString("goods_name"));
            String price = bundle.getString("goods_current_price");
            // An empty or missing price becomes "0", so the reference price shows 0.0 instead of a
            // failed parse.
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            tv_reference_price.setPrice(Float.valueOf(price));
            this.originalGoodsId = goodsId;
        }

        // The sell price is struck through and hidden until a loaded detail has a current price
        // below it.
        tv_sell_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_sell_price.getPaint().setAntiAlias(true);
        tv_sell_price.setVisibility(View.GONE);
        label_xiaoqu.setContentText(CellIdProvider.getCellName());

        tv_goods_store_tips.setText(getString(R.string.goods_detail_store_enough_tips));

        tv_goods_title.setOnClickListener(this);
        rl_tips.setOnClickListener(this);

        rl_xiaoqu_container.setOnClickListener(viewClickListener);
        // Paired with removeListener in onDestroyView, so the manager stops calling back into a
        // destroyed view.
        CommunityManager.getInstance().addListener(communityCallback);

        btn_back.setOnClickListener(this);

        // Only the advert and evaluation pieces get goodsId, and they get the value read from the
        // arguments above. A later spec switch does not reach them through their constructors.
        this.advertViewPiece = new GoodsDetailAdvertViewPiece(this, goodsId);
        advertViewPiece.onViewCreated(view);

        giftViewPiece = new GoodsDetailGiftViewPiece(this);
        giftViewPiece.onViewCreated(view);

        evaluationViewPiece = new GoodsDetailGoodsEvaluationViewPiece(this, goodsId);
        evaluationViewPiece.onViewCreated(view);

        this.imageViewPiece = new GoodsDetailImageViewPiece(this);
        imageViewPiece.onViewCreated(view);

        this.bookingViewPiece = new GoodsDetailBookingViewPiece(this);
        bookingViewPiece.onViewCreated(view);

        this.graphicDetailViewPiece = new GoodsDetailGraphicDetailViewPiece(this);
        graphicDetailViewPiece.onViewCreated(view);

        promotionViewPiece = new GoodsDetailPromotionViewPiece(this);
        promotionViewPiece.onViewCreated(view);

        addShoppingCartViewPiece = new GoodsDetailAddShoppingCartViewPiece(this);
        addShoppingCartViewPiece.onViewCreated(view);
    }

    @Override
    protected void initView() {
        // loadData calls evaluationViewPiece, so this must run after onViewCreated has created
        // that piece.
        loadData();
    }

    /**
     * The spinner appears only while the fragment is visible, but the request message is queued
     * either way, and the evaluation piece reloads alongside it.
     */
    private void loadData() {
        if (isFragmentVisible()) {
            IxtemexLogger.log(TAG, "isFragmentVisible()>>" + isFragmentVisible());
            IxtemexApplication.showProgress(getContext(), "正在加载数据...");
        }
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_GOODS);

        evaluationViewPiece.loadData();

    }

    @Override
    public void initProtocol() {
        // The request object is needed by handleWorkThreadMessage, so it must exist before
        // MSG_LOAD_GOODS is handled.
        goodsDetailRequest = new GoodsDetailRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_GOODS:
                // Passing this as the success listener routes the response to onSuccess.
                goodsDetailRequest.execute(getActivity(), buildRequestParams(), this, null);
                break;
        }
    }

    /**
     * Reads goodsId and the cell id at call time. After a switch to spec "B" in cell "C1", for
     * example, the map holds goodsId=B and cellId=C1.
     */
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("goodsId", goodsId);
        requestParams.put("cellId", CellIdProvider.getCellId());

        return requestParams;
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);

        // Matches the what value set in onSuccess; messages with any other what value only reach
        // the superclass handler.
        if (msg.what == 2147483646) {
            IxtemexApplication.hideProgress();
            // A null payload only hides the spinner and leaves every view as it was.
            if (msg.obj != null) {
                goodsDetail = (GoodsDetail) msg.obj;
                if (goodsDetail != null) {
                    if (TextUtils.isEmpty(goodsDetail.goodsTips)) {
                        rl_tips.setVisibility(View.GONE);
                    } else {
                        rl_tips.setVisibility(View.VISIBLE);
                        rl_tips.setSelected(false);

                        // Available width is the screen width less two margins. With a 1080 px
                        // screen, 24 px medium and 32 px large margins, that is 1024 px.
                        int[] screenSize = DimenUtil.getScreenSize(getContext());
                        int width = screenSize[0] - getDimensionPixelSizeByHelper(R.dimen.margin_size_medium) - getDimensionPixelSizeByHelper(R.dimen.margin_size_large);
                        String text = tv_tips.getLabelText() + INDENT + goodsDetail.goodsTips;

                        // If the measured label, indent and tips fit in that width (say 900 px
                        // against 1024 px), the tips stay on one line with no arrow. Otherwise the
                        // arrow is shown, and a click on rl_tips expands the text.
                        if (width > tv_tips.getPaint().measureText(text)) {
                            ic_arrow_tips.setVisibility(View.GONE);
                            ic_arrow_tips.setSelected(false);
                            tv_tips.setMaxLines(1);
                        } else {
                            ic_arrow_tips.setVisibility(View.VISIBLE);
                        }

                        tv_tips.setContentText(INDENT + goodsDetail.goodsTips);
                    }

                    if (goodsDetail.isStockEmpty()) {
                        tv_goods_store_tips.setText(getString(R.string.goods_detail_store_empty_tips));
                    } else {
                        tv_goods_store_tips.setText(getString(R.string.goods_detail_store_enough_tips));
                    }
                    if (goodsDetail.isSpecUse()) {
                        // Spec goods get a prefix icon before the name; other goods show the plain
                        // name.
                        TextViewStyles.setPrefixIcon(getContext(), R.drawable.icon_goods_detail_spec_price, tv_goods_title, goodsDetail.goodsName);
                    } else {
                        tv_goods_title.setText(goodsDetail.goodsName);
                    }

                    // The subtitle is hidden again when a switched-to spec has none.
                    if (!TextUtils.isEmpty(goodsDetail.goodsSubTitle)) {
                        tv_goods_sub_title.setVisibility(View.VISIBLE);
                        tv_goods_sub_title.setText(goodsDetail.goodsSubTitle);
                    } else {
                        tv_goods_sub_title.setVisibility(View.GONE);
                    }
                    // The three tag views are handed over together for the goods' tags.
                    TextViewStyles.showGoodsTags(getContext(), goodsDetail, tv_spec_type, tv_spec_type2, tv_spec_type3);
                    // Both views are hidden first and shown only when the conditions below hold,
                    // so a previous spec's prices or limits do not stay on screen after a switch.
                    tv_sell_price.setVisibility(View.GONE);
                    tv_maxbuy_tips.setVisibility(View.GONE);
                    // For example, currentPrice 8.5 with sellPrice 10 shows the struck-through 10
                    // if the market price flag allows it. With 10 and 10 it stays hidden.
                    if (goodsDetail.currentPrice < goodsDetail.sellPrice) {
                        //现价小于原价时，才显示原价
                        if (goodsDetail.isShowMarketPric()) {
                            tv_sell_price.setPrice(goodsDetail.sellPrice);
                            tv_sell_price.setVisibility(View.VISIBLE);
                        }
                        // The max-buy hint needs at least one gift entry and a positive maxNum,
                        // and it is only checked when the price is discounted.
                        if (goodsDetail.actGiveInfo != null && goodsDetail.actGiveInfo.size() > 0) {
                            if (goodsDetail.maxNum > 0) {
                                tv_maxbuy_tips.setVisibility(View.VISIBLE);
                                tv_maxbuy_tips.setText(getString(R.string.goods_detail_maxbuy_tips, goodsDetail.maxNum));
                            } else {
                                tv_maxbuy_tips.setVisibility(View.GONE);
                            }
                        }
                    }

                    goods_detail_toolbar_inside_container.setVisibility(View.VISIBLE);

                    // The loaded current price replaces the price that came from the arguments.
                    tv_reference_price.setPrice(goodsDetail.currentPrice);
                    // Each piece gets the same detail object after the header views are set.
                    giftViewPiece.onEvent(goodsDetail);
                    imageViewPiece.onEvent(goodsDetail);
                    bookingViewPiece.onEvent(goodsDetail);
                    graphicDetailViewPiece.onEvent(goodsDetail);
                    promotionViewPiece.onEvent(goodsDetail);
                    addShoppingCartViewPiece.onEvent(goodsDetail);

                    // A new adapter is built on every load with the current goodsId selected, so
                    // the highlighted chip follows the goods just loaded.
                    if (goodsDetail.relation != null && goodsDetail.relation.size() > 0) {


                        mll_standard.setVisibility(View.VISIBLE);
                        standardAdapter = new GoodsStandardAdapter(getContext());
                        standardAdapter.setSelectedGoodsId(goodsId);
                        standardAdapter.setDatas(goodsDetail.relation);
                        mll_standard.setAdapter(standardAdapter);

                        mll_standard.setOnItemClickListener(new MultiLineLinearLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(View parent, View view, int position, long id) {
                                // position indexes goodsDetail.relation, the same list given to
                                // the adapter. Chips marked not clickable and the chip already
                                // selected are ignored.
                                GoodsStandard goodsStandard = goodsDetail.relation.get(position);
                                if (goodsStandard != null && goodsStandard.clickable) {
                                    if (!standardAdapter.getSelectedGoodsId().equals(goodsStandard.goodsId)) {
                                        // goodsId changes before loadData runs, so the new request
                                        // asks for the clicked spec, and its response rebuilds the
                                        // chips.
                                        goodsId = goodsStandard.goodsId;
                                        standardAdapter.setSelectedGoodsId(goodsId);
                                        loadData();

                                        // Tracking records the new spec as rId and the goods the
                                        // page opened with as id; the same map is also added to
                                        // the purchase-source params.
                                        HashMap<String, String> hashMap = new HashMap<String, String>();
                                        hashMap.put("rId", goodsId);
                                        hashMap.put("id", originalGoodsId);
                                        hashMap.put("type", "1");

                                        PurchaseSourceTracker.appendParams(PurchaseSource.Source_Goods_Detail_Page, hashMap);

                                        TriggerEventSender.sendViewEvent(getContext(), view, "relateClick", -1, hashMap);
                                    }
                                }
                            }
                        });
                    } else {
                        // Without related specs the chip row is hidden, and tv_goods_select_num
                        // shows the out-of-stock text only when stock is empty.
                        mll_standard.setVisibility(View.GONE);

                        if (goodsDetail.isStockEmpty()) {
                            tv_goods_select_num.setVisibility(View.VISIBLE);
                            tv_goods_select_num.setText(getContext().getString(R.string.goods_detail_store_empty_tips));
                        }else{
                            tv_goods_select_num.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onSuccess(GoodsDetailResponse response) {
        // A missing or failed response only hides the spinner, so the page keeps what it showed
        // before.
        if (response == null || !response.isSuccess()) {
            IxtemexApplication.hideProgress();
            return;
        }

        // The payload is passed through the UI handler so that handleUIThreadMessage applies it to
        // the views.
        Message msg = getUIThreadHandler().obtainMessage();
        msg.obj = response.data;
        msg.what = 2147483646;
        getUIThreadHandler().sendMessageAfterRemove(msg);
    }

    @Override
    protected void onTitleBarRightBtnClick(View view) {
        super.onTitleBarRightBtnClick(view);

        // The title bar's right button opens the shopping cart, after the superclass handling.
        PageNavigator.openShoppingCartFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_title:
                // The title opens the graphic detail web page only once a detail with a non-empty
                // URL has loaded.
                if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.graphicDetailUrl)) {
                    TriggerEventSender.sendViewEvent(getContext(), null, "detailImg", -1, new DetailImgTriggerParam(4, goodsDetail.goodsId));
                    PageNavigator.openWebContentFromFragment(this, getString(R.string.title_goods_detail), goodsDetail.graphicDetailUrl);
                }
                break;
            case R.id.btn_back:
                // With to_homepage_when_finish set, back goes to the community service tab instead
                // of closing this fragment.
                if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
                    PageNavigator.openCommunityServiceTab(this);
                } else {
                    finishFragment();
                }

                break;
            case R.id.rl_tips:
                // rl_tips being selected means the tips are expanded; each click flips it,
                // switching between one line and no line limit and swapping the arrow icon.
                if (rl_tips.isSelected()) {
                    rl_tips.setSelected(false);
                    tv_tips.setMaxLines(1);
                    ic_arrow_tips.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
                } else {
                    rl_tips.setSelected(true);
                    tv_tips.setMaxLines(Integer.MAX_VALUE);
                    ic_arrow_tips.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
                    // The event is sent only when the tips are expanded, not when they collapse.
                    TriggerEventSender.sendViewEvent(getContext(), null, "warm", -1, new GoodsIdEvent(goodsDetail.goodsId));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a spinner that loadData may have left showing if the view goes away before a
        // response arrives.
        IxtemexApplication.hideProgress();

        CommunityManager.getInstance().removeListener(communityCallback);

        // Every piece built in onViewCreated is torn down here.
        advertViewPiece.onDestroy();
        giftViewPiece.onDestroy();
        evaluationViewPiece.onDestroy();
        imageViewPiece.onDestroy();
        bookingViewPiece.onDestroy();
        graphicDetailViewPiece.onDestroy();
        // Stops the promotion countdowns, which would otherwise keep ticking after the page is gone.
        promotionViewPiece.onPause();
        promotionViewPiece.onDestroy();
        addShoppingCartViewPiece.onDestroy();
    }

    @Override
    protected void onTitleBarLeftBtnClick(View view) {
        // Uses the same to_homepage_when_finish rule as the back button in onClick.
        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
        } else {
            super.onTitleBarLeftBtnClick(view);
        }
    }

    /**
     * 覆盖父类onBackPressed
     */
    @Override
    public boolean onBackPressed() {
        // Purchase-source params for this page are cleared on every back press, before the cases
        // below decide whether it is consumed.
        boolean consumed = false;
        PurchaseSourceTracker.clearParams(PurchaseSource.Source_Goods_Detail_Page);
        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
            consumed = true;
        } else if (graphicDetailViewPiece.scrollToBottom()) {
            consumed = true;
        } else {
            consumed = super.onBackPressed();
        }
        return consumed;
    }

    @Override
    protected LinkedHashMap<String, String> getPageTriggerEventParams() {
        // Reports the current goodsId, which may be a switched spec rather than the one the page
        // was opened with.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("id", goodsId);
        return linkedHashMap;
    }


}
