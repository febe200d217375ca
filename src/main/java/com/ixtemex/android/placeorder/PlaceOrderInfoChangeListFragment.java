/*
 * Shows the goods returned when placing an order hit a change, with the totals in a list footer,
 * and lets the user either retry confirmation with the in-stock goods or go back. onViewCreated
 * reads the error data from the arguments. loadGoodsList gathers in-stock non-gift goods into
 * buyableGoods and sums their amounts into goodsCount, and the first adapter item decides between
 * booking and normal confirmation. Clicks post messages to the work-thread handler, which sends
 * the confirm or cancel request. A confirmed response passes through the UI-thread handler, which
 * builds a bundle and replaces this screen with the confirm screen.
 */
package com.ixtemex.android.placeorder;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.app.orderform.protocol.OrderformConfirmRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.OrderInfoChangeData;
import com.ixtemex.android.common.entity.PlaceOrderResponseData;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.widget.PriceText;

import java.util.ArrayList;

/**
 * 下单页面实收金额商品变更界面
 */
public class PlaceOrderInfoChangeListFragment extends IxtemexFragment implements View.OnClickListener {


    private static final String TAG = PlaceOrderInfoChangeListFragment.class.getName();
    /**
     * Error data from the arguments; it supplies the list, the totals and the tip text, and is
     * read again on the work thread when a retry is sent.
     */
    PlaceOrderResponseData placeOrderData;
    OrderInfoChangeData orderChangeInfo;
    public float totalMoney;//订单支付金额
    @InjectView(R.id.lv_orderform_list)
    protected ListView list;
    private PlaceOrderInfoChangeListAdapter adapter;
    PriceText goodsTotalPriceText;
    PriceText freightPriceText;
    PriceText totalPriceText;
    /**
     * The keep-shopping and return-cart codes go to the work-thread handler and the success code
     * to the UI-thread handler; the three values are distinct so each handler can tell them apart.
     */
    private final int msgKeepShopping = 4;
    private final int msgConfirmSuccess = 5;
    private final int msgReturnCart = 6;
    @InjectView(R.id.tv_return_shoppingcart)
    TextView tv_return_shoppingcart;//返回购物车
    @InjectView(R.id.tv_keep_shopping)
    TextView tv_keep_shopping;//继续购物
    @InjectView(R.id.tv_goods_info_change_tips)
    TextView tv_goods_info_change_tips;//商品变更提示
    /**
     * goodsList holds every row shown, including out-of-stock goods and gifts, while buyableGoods
     * holds only the in-stock non-gift goods sent in a retry.
     */
    private ArrayList<ShoppingcartGoods> goodsList = new ArrayList<ShoppingcartGoods>();
    private ArrayList<ShoppingcartGoods> buyableGoods = new ArrayList<ShoppingcartGoods>();
    /**
     * Copied from the error data and passed on as a string in both the retry request and the
     * result bundle.
     */
    private int goodsAndGiftAmount = 0;// 购物车中所有商品和赠品的总个数
    private int goodsCount = 0;
    private OrderformConfirmRequest confirmProtocol;
    private boolean hasInStockGoods = false;//是否有有货商品
    private boolean fromOrderConfirm = false;//是否为确认订单进入
    private boolean isBookingGoods = false;//是否为预定商品

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.place_order_info_change_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title-bar back button is hidden, so leaving goes through the return button or
        // onBackPressed.
        setTitleBarText(R.string.title_place_order);
        setTitleBarLeftBtnVisible(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            placeOrderData = (PlaceOrderResponseData) bundle.getSerializable("place_order_error_data");
            if (placeOrderData != null) {
                orderChangeInfo = placeOrderData.orderChangeInfo;
                if (orderChangeInfo != null)
                    tv_goods_info_change_tips.setText(orderChangeInfo.orderChangeInfoMsg);
                goodsAndGiftAmount = placeOrderData.goodsAndGiftAmount;
            }
            // This flag is set by the caller and defaults to false; it decides whether leaving
            // cancels the pending confirmation and whether an address tip is added.
            fromOrderConfirm = bundle.getBoolean("key_from_goods_ordercomfirm_fragment", false);
            // The goods are loaded before the adapter is built, so the list and hasInStockGoods
            // are ready for the steps below.
            loadGoodsList();
            adapter = new PlaceOrderInfoChangeListAdapter(getContext());
            if (goodsList != null)
                adapter.setDatas(goodsList);
            // The footer is added before setAdapter, which older ListView versions require.
            list.addFooterView(createFooterView());
            list.setAdapter(adapter);
            // The first item sets booking mode for the whole list: a normal order gets an
            // OrderformConfirmRequest, and a booking order leaves confirmProtocol null and later
            // takes the booking request path.
            ShoppingcartGoods goods = (ShoppingcartGoods) adapter.getItem(0);
            if (goods != null) {
                if (!goods.isBooking())
                    confirmProtocol = new OrderformConfirmRequest();
                else
                    isBookingGoods = true;
            }
            // With nothing in stock there is nothing to retry, so keep shopping is disabled and
            // greyed out.
            tv_keep_shopping.setEnabled(hasInStockGoods);
            if (!hasInStockGoods) {
                tv_keep_shopping.setTextColor(getContext().getResources().getColor(R.color.gray));
            }
        }
        tv_return_shoppingcart.setOnClickListener(this);
        tv_keep_shopping.setOnClickListener(this);
    }

    private void loadGoodsList() {
        if (placeOrderData != null) {
            goodsList.clear();
            if (!CollectionUtils.isEmpty(placeOrderData.goodsList)) {
                goodsList.addAll(placeOrderData.goodsList);
            }
            goodsCount = 0;
            if (!goodsList.isEmpty()) {
                // For example, A in stock with amount 2, B an in-stock gift with amount 1 and C
                // out of stock with amount 3 give hasInStockGoods true, buyableGoods [A] and
                // goodsCount 2, while all three still appear in the list.
                for (ShoppingcartGoods goods : goodsList) {
                    if (!goods.isStockEmpty()) {
                        hasInStockGoods = true;//有货
                        if (!goods.isGift()) {
                            goodsCount += goods.goodsAmount;
                            //不是赠品才加入buyableGoods
                            buyableGoods.add(goods);

                        }
                    }
                }
            }
        }
    }

    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.place_order_info_change_list_footer, null);
        goodsTotalPriceText = (PriceText) footerView.findViewById(R.id.tv_goods_total_price);
        freightPriceText = (PriceText) footerView.findViewById(R.id.tv_freight);
        totalPriceText = (PriceText) footerView.findViewById(R.id.tv_total_price);
        if (placeOrderData != null) {
            // totalMoney is kept for the result bundle; the footer shows the goods fee, the
            // delivery fee and the total.
            totalMoney = placeOrderData.money;
            goodsTotalPriceText.setPrice(placeOrderData.goodsFee);
            freightPriceText.setPrice(placeOrderData.deliveryFee);
            totalPriceText.setPrice(placeOrderData.money);
        }
        return footerView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_keep_shopping) {
            // The retry is posted only when the list has rows, and the request itself runs on the
            // work thread.
            if (adapter.getCount() > 0) {
                getWorkThreadHandler().sendEmptyMessageAfterRemove(msgKeepShopping);
            }
        } else if (v.getId() == R.id.tv_return_shoppingcart) {
            // The cancel request is sent only when this screen was entered from the confirm
            // screen; the screen closes either way.
            if (fromOrderConfirm) {
                getWorkThreadHandler().sendEmptyMessageAfterRemove(msgReturnCart);
            }
            finishFragment();
        }
    }

    /**
     * A success is handed to the UI-thread handler with the response in obj, so navigation happens
     * in handleUIThreadMessage; a failure only shows a toast.
     */
    SuccessListener<OrderformConfirmResponse> confirmListener = new SuccessListener<OrderformConfirmResponse>() {
        @Override
        public void onSuccess(OrderformConfirmResponse response) {
            if (response != null) {
                if (response.isSuccess()) {
                    Message msg = getUIThreadHandler().obtainMessage(msgConfirmSuccess);
                    msg.obj = response;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                } else {
                    ToastUtils.showLongToast(getString(R.string.goods_change_commmit_order_error_tips));
                }
            }
        }
    };

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == msgConfirmSuccess) {
            OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
            if (response != null && response.data != null) {
                // The address from the original arguments is carried forward to the confirm
                // screen.
                DeliveryAddress selectCellAddr = (DeliveryAddress) getArguments().getSerializable("key_deliveryaddress");
                Bundle bundle = buildResultBundle();
                // The booking flag is stored under key_is_goods_booking, the key confirmOrder
                // reads to choose its request path.
                bundle.putBoolean("key_is_goods_booking", isBookingGoods);
                bundle.putSerializable("key_deliveryaddress", selectCellAddr);
                IxtemexLogger.log(TAG, "newToken received");
                ShoppingcartHelper.putOrderformConfirmData(bundle, response, selectCellAddr);
                IxtemexLogger.log(TAG, "fromOrderComfirm>>>" + fromOrderConfirm);
                // The address-change tip is added only when the user came from the confirm screen.
                if (fromOrderConfirm) {
                    bundle.putString("key_deliveryaddress_change_tips", getString(R.string.orderconfirm_fragment_address_change_tips));
                }
                startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class, bundle);
            }
        }
    }

    /**
     * 构建结果Bundle
     *
     * @return 返回Bundle
     */
    private Bundle buildResultBundle() {
        Bundle bundle = new Bundle();
        // Only buyableGoods feed the bundle; the numbers are stored as strings, so a totalMoney of
        // 12.5 becomes "12.5".
        bundle.putParcelableArrayList("orderform_goods", buyableGoods);
        bundle.putInt("goods_count", goodsCount);
        bundle.putString("goodses", ShoppingcartHelper.buildSelectedGoodsJson(buyableGoods));
        bundle.putString("totalMoney", totalMoney + "");
        bundle.putString("shoppingcart_goodsandgift_amount", goodsAndGiftAmount + "");
        bundle.putString("cartDetailInfo", ShoppingcartHelper.buildCartDetailJson(buyableGoods));
        return bundle;
    }


    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == msgKeepShopping) {
            // The old token stays empty unless the user came from the confirm screen, in which
            // case the session's current confirm token is sent.
            String oldConfirmToken = "";
            if (fromOrderConfirm) {
                oldConfirmToken = UserSession.getToken();
            }
            // The normal path reuses confirmProtocol and sends the goods fee and the
            // goods-and-gift count as strings; the booking path sends the server's cartDetailInfo
            // instead of building one from buyableGoods.
            if (!isBookingGoods)
                ShoppingcartHelper.requestOrderformConfirmWithToken(confirmProtocol, getContext(),
                        ShoppingcartHelper.buildSelectedGoodsJson(buyableGoods),
                        ShoppingcartHelper.buildCartDetailJson(buyableGoods),
                        confirmListener,
                        placeOrderData.goodsFee + "",
                        goodsAndGiftAmount + "",
                        oldConfirmToken);
            else {
                ShoppingcartHelper.requestGoodsBookingOrderformConfirm(getContext(), oldConfirmToken, ShoppingcartHelper.buildSelectedGoodsJson(buyableGoods),
                        placeOrderData.cartDetailInfo, confirmListener);
            }
        } else if (msg.what == msgReturnCart) {
            // The cancel runs through OrderChangeFlow, which broadcasts action_Orderform_Cancle
            // when the request succeeds.
            OrderChangeFlow.cancelOrderform(getContext(), this);
        }
    }


    @Override
    public boolean onBackPressed() {
        // The back key acts like return to cart: the cancel is posted only when the user came from
        // the confirm screen, then default back handling runs.
        if (fromOrderConfirm) {
            getWorkThreadHandler().sendEmptyMessageAfterRemove(msgReturnCart);
        }
        return super.onBackPressed();
    }
}
