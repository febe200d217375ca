/*
 * Sends order-confirmation requests and acts on their results. startConfirmFlow builds a success
 * callback, then runs confirmOrder on a new thread; confirmOrder picks the booking-goods or normal
 * request from a bundle flag. A confirmed response with data is merged into the same bundle, and
 * the confirm screen replaces the caller. A failed response goes to handleConfirmFailure, which
 * shows a one-button dialog, opens the change-list screen or shows a toast. changeDeliveryAddress
 * reports a new consignee cell and either broadcasts the result or falls back to that failure
 * handling, and cancelOrderform sends a cancel request and broadcasts when it succeeds.
 */
package com.ixtemex.android.placeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.app.orderform.confirm.CommunityChangeNotifyRequest;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.app.orderform.protocol.OrderformCancelConfirmRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformConfirmRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.OrderInfoChangeData;
import com.ixtemex.android.common.entity.PlaceOrderResponseData;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;

import java.util.HashMap;

public class OrderChangeFlow {
    /**
     * 确认流程
     */
    public static void startConfirmFlow(final IxtemexFragment fragment, final Bundle bundle) {
        // Both are required: the fragment supplies the context and navigation, and the bundle
        // carries the request inputs and later receives the response data; if either is null
        // nothing happens.
        if (fragment != null && bundle != null) {
            final Context ctx = fragment.getContext();
            // The address is read up front so the callback can pass it on in both the success and
            // the failure branch.
            final DeliveryAddress deliveryAddress = (DeliveryAddress) bundle.getSerializable("key_deliveryaddress");
            final SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener = new SuccessListener<OrderformConfirmResponse>() {
                @Override
                public void onSuccess(OrderformConfirmResponse response) {
                    // A null response is ignored, and a success without data also does nothing, so
                    // the user stays on the current screen in both cases.
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.data != null) {
                                // The confirm data is added to the same bundle that carried the
                                // request inputs, and that bundle becomes the arguments of
                                // OrderformConfirmFragment, which replaces the current fragment.
                                ShoppingcartHelper.putOrderformConfirmData(bundle, response, deliveryAddress);
                                fragment.startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class, bundle);
                            }
                        } else {
                            // false is passed because this flow starts outside the confirm screen.
                            handleConfirmFailure(ctx, fragment, response, deliveryAddress, false);
                        }
                    }
                }
            };
            // The request runs off the calling thread; the listener built above is captured by the
            // thread and handed to the request.
            new Thread() {
                @Override
                public void run() {
                    confirmOrder(bundle, orderformConfirmOnSuccessListener, ctx);
                }
            }.start();
        }
    }

    /**
     * 提交订单
     */
    public static void confirmOrder(Bundle bundle, SuccessListener<OrderformConfirmResponse> orderformConfirmOnSuccessListener, Context ctx) {
        if (bundle != null) {
            // The key_is_goods_booking flag selects the booking path, which reads the goodses and
            // cartDetailInfo strings from the bundle and passes null where the change-list screen
            // passes its old confirm token.
            if (bundle.getBoolean("key_is_goods_booking")) {
                ShoppingcartHelper.requestGoodsBookingOrderformConfirm(ctx, null, bundle.getString("goodses"), bundle.getString("cartDetailInfo"), orderformConfirmOnSuccessListener);
            } else {
                // The normal path uses a fresh request object and lets the helper take its
                // parameters from the bundle.
                OrderformConfirmRequest orderformConfirmProtocol = new OrderformConfirmRequest();
                ShoppingcartHelper.submitOrderformConfirm(orderformConfirmProtocol, ctx, orderformConfirmOnSuccessListener, bundle);
            }
        }
    }

    /**
     * The method needs both response.data and its orderChangeInfo; if either is missing nothing is
     * shown, otherwise exactly one of a dialog, the change-list screen or a toast appears.
     */
    public static void handleConfirmFailure(Context ctx, final IxtemexFragment fragment, OrderformConfirmResponse response, DeliveryAddress selectCellAddr, boolean fromOrderConfirm) {
        if (response != null && response.data != null) {
            OrderInfoChangeData orderinfoChange = response.data.orderChangeInfo;
            if (orderinfoChange != null) {
                // When booking goods have turned into normal goods, a dialog shows the server
                // message with only an OK button, and pressing it closes the fragment.
                if (orderinfoChange.orderChangeInfoType == OrderInfoChangeData.bookingGoodsChange2NormalGoods) {
                    ConfirmDialog dialog = new ConfirmDialog(ctx);
                    dialog.cancelButton.setVisibility(View.GONE);
                    dialog.setMessage(orderinfoChange.orderChangeInfoMsg);
                    dialog.setOkText("确定");
                    dialog.setButtonListener(new ViewClickCallback() {
                        @Override
                        public void onViewPressed(View v) {
                            // The fragment closes on press, so the empty release handler below has
                            // nothing left to do.
                            fragment.finishFragment();
                        }

                        @Override
                        public void onViewReleased(View v) {

                        }
                    });
                    dialog.show();
                } else if (orderinfoChange.isJumpToPlaceOrderInfoChangeListFragment()) {
                    // The change-list screen gets the whole response and the address, so it can
                    // rebuild the order from the server data.
                    PageNavigator.startPlaceOrderInfoChangeList(fragment, response, selectCellAddr, true, fromOrderConfirm);
                } else {
                    // Any other change type falls back to a long toast of the error text.
                    ToastUtils.showLongToast(response.error);
                }
            }
        }
    }


    public static void changeDeliveryAddress(final Context ctx, final IxtemexFragment fragment, final DeliveryAddress curDeliveryAddress) {
        // With no address no request is sent.
        if (curDeliveryAddress != null) {
            SuccessListener<OrderformConfirmResponse> communityChangeRequestOnSuccessListener = new SuccessListener<OrderformConfirmResponse>() {
                @Override
                public void onSuccess(OrderformConfirmResponse response) {
                    if (response != null) {
                        // A new non-empty confirm token is stored before the outcome is checked,
                        // so it is kept even when the branch below treats the response as a
                        // failure.
                        if (response.data != null && !TextUtils.isEmpty(response.data.confirmToken))
                            UserSession.saveConfirmToken(response.data.confirmToken);
                        // Success and the reSetConfirmToken and TimeOut codes are handled alike;
                        // the broadcast carries the data, the error code and the message so the
                        // receiver can tell them apart.
                        if (response.isSuccess() || response.errCode == OrderformConfirmResponse.reSetConfirmToken || response.errCode == OrderformConfirmResponse.TimeOut) {
                            Intent t = new Intent("action_delivery_address_change");
                            t.putExtra("key_deliveryaddress_change", response.data);
                            t.putExtra("key_deliveryaddress_change_error_code", response.errCode);
                            t.putExtra("key_deliveryaddress_change_error_msg", response.error);
                            t.putExtra("key_deliveryaddress", curDeliveryAddress);
                            ctx.sendBroadcast(t);
                            fragment.finishFragment();
                        } else {
                            // For every other outcome the confirm fragment is told to close, the
                            // chosen community is saved, and the failure is handled with
                            // fromOrderConfirm true.
                            fragment.sendBroadcast("Action_Finish_OrderConfirmFragment");
                            DeliveryAddressUtil.saveSelectedCommunity(ctx, curDeliveryAddress);
                            handleConfirmFailure(ctx, fragment, response, curDeliveryAddress, true);
                        }
                    }
                }
            };
            CommunityChangeNotifyRequest cellIdChangeNotifyProtocol = new CommunityChangeNotifyRequest();
            HashMap<String, String> requestParam = new HashMap<String, String>();
            requestParam.put("userId", UserSession.getUserId());
            requestParam.put("confirmToken", UserSession.getToken());
            // The request carries the user id, the session's confirm token and the address's
            // consignee cell id; the last argument to execute is null.
            requestParam.put("consigneeCellId", curDeliveryAddress.getConsigneeCellId());
            cellIdChangeNotifyProtocol.execute(ctx, requestParam,
                    communityChangeRequestOnSuccessListener, null);
        }

    }

    /**
     * 取消确认操作
     */
    public static void cancelOrderform(Context ctx, final IxtemexFragment fragment) {
        //订单确认取消操作请求
        OrderformCancelConfirmRequest OrderformCanelProtocol = new OrderformCancelConfirmRequest();
        //订单确认取消参数
        HashMap<String, String> requestParam = new HashMap<String, String>();
        // The cancel request sends the user token and the confirm token together with the user id.
        requestParam.put("userId", UserSession.getUserId());
        requestParam.put("token", UserSession.getUserToken());
        requestParam.put("confirmToken", UserSession.getToken());
        SuccessListener<SimpleResponse> successListener = new SuccessListener<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response) {
                // Only a successful response broadcasts action_Orderform_Cancle; a failed or null
                // response does nothing.
                if (response != null && response.isSuccess()) {
                    fragment.sendBroadcast("action_Orderform_Cancle");
                }
            }
        };
        OrderformCanelProtocol.execute(ctx, requestParam, successListener, null);
    }
}
