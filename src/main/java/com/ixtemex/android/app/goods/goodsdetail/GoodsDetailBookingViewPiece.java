/*
 * Drives the booking section of a goods detail page: it shows booking times and a countdown, and
 * turns a tap on the booking button into an order confirmation request. A GoodsDetail arriving
 * through onEvent fills the views and starts the TimeCounter, and the button's current text then
 * decides what a click does. Buying moves between two handlers: worker-thread messages run the
 * address query and the confirm request, and their SuccessListener callbacks post UI-thread
 * messages that open the next page. goodsDetail and selectedAddress are shared by these steps, so
 * onEvent must run before a click does anything.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.TimeFormatUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.GoodsBookingStatus;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment;
import com.ixtemex.android.userinfo.fastregister.UserRegisterForFastOderformFragment;
import com.ixtemex.android.widget.NumberCounter;
import com.ixtemex.android.widget.TimeCounter;
import com.ixtemex.android.widget.IxtemexNumberCounter;

import java.util.ArrayList;

public class GoodsDetailBookingViewPiece extends FragmentPresenter<IxtemexFragment>
        implements View.OnClickListener, NumberCounter.OnTotalCountChangeListener {

    /**
     * Worker-thread code 1; it has the same value as MSG_ADD_TO_CART, so sending it from
     * handleAddressList runs the MSG_ADD_TO_CART branch of handleWorkThreadMessage.
     */
    private static final int MSG_REFRESH_CART = 1;
    /**
     * Worker-thread code 4; it shares its value with MSG_ORDER_ERROR, which is only handled on the
     * UI thread, so the two are read by different switches.
     */
    private static final int MSG_LOAD_ADDRESSES = 4;
    private static final String CLASS_NAME = GoodsDetailBookingViewPiece.class.getName();
    private static final int MSG_ADD_TO_CART = 0x01;
    private static final int MSG_ORDER_ERROR = 0x04;
    @InjectView(R.id.goods_detail_booking_container)
    View goods_detail_booking_container;

    @InjectView(R.id.tv_booking_time)
    TextView tv_booking_time;

    @InjectView(R.id.tv_deliver_start_time)
    TextView tv_deliver_start_time;

    @InjectView(R.id.tv_booking_process)
    TextView tv_booking_process;

    @InjectView(R.id.tv_booking_status)
    TextView tv_booking_status;


    @InjectView(R.id.btn_goods_booking)
    TextView btn_goods_booking;


    @InjectView(R.id.iv_booking_process_question)
    View iv_booking_process_question;
    
    
    @InjectView(R.id.tv_goods_store_tips)
    View tv_goods_store_tips;

    @InjectView(R.id.nc_count)
    IxtemexNumberCounter nc_gooods_amount;
    
    /**
     * Set by handleAddressList and passed on with the confirm data and to the order error page.
     */
    DeliveryAddress selectedAddress;
    /**
     * This keeps the fragment typed as IxtemexFragment so getString can be called on it for the
     * progress text.
     */
    private IxtemexFragment fragment2;
    private GoodsDetail goodsDetail;
    /**
     * Created on the first startCountdown, reused by later calls and stopped in onDestroy.
     */
    TimeCounter countdownTimer;
    
    OrderformConfirmRequest protocol;
    
    /**
     * UI-thread code carrying the address list from addressCallback to handleAddressList.
     */
    private static final int MSG_ADDRESS_LOADED = 3;
    /**
     * Result of the worker-thread address query: a null or failed response opens address selection
     * with a fresh order bundle, while a success with data posts its list to the UI thread; a
     * success with null data does nothing.
     */
    private SuccessListener<DeliveryAddressResponse> addressCallback = new SuccessListener<DeliveryAddressResponse>() {

	    @Override
	    public void onSuccess(DeliveryAddressResponse response) {
		    if (response == null || !response.isSuccess()) {
			//前往添加地址的逻辑
			PageNavigator.startAddressSelect(getFragment(), buildOrderBundle(null), false);
		    } else if (response != null && response.data != null) {
			Message msg = getUIThreadHandler().obtainMessage(
				MSG_ADDRESS_LOADED);
			msg.obj = response.data.list;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		    }
	    }

	};
    
    public GoodsDetailBookingViewPiece(IxtemexFragment fragment) {
        super(fragment);
        this.fragment2 = fragment;
    }
    
    @Override
    public void initProtocol() {
        protocol = new OrderformConfirmRequest();
    }
    
    @Override
    protected void onViewCreated(View createdView) {
    	super.onViewCreated(createdView);
    	// Both clicks go to onClick, which tells them apart by view id.
    	btn_goods_booking.setOnClickListener(this);
    	iv_booking_process_question.setOnClickListener(this);
    }


    @Override
    public void handleWorkThreadMessage(Message msg) {
    	super.handleWorkThreadMessage(msg);
    	// Steps run off the UI thread: code 1 sends the confirm request for the selected goods
    	// with the goods' cartDetailInfo, and code 4 starts the address query; both answer through
    	// the SuccessListeners in this class.
    	switch (msg.what) {
    	case MSG_ADD_TO_CART:
    	  ShoppingcartHelper.requestGoodsBookingOrderformConfirm(
    		getContext(),
    		null,
    		ShoppingcartHelper.buildSelectedGoodsJson(getSelectedGoods()),
    		goodsDetail.cartDetailInfo, orderConfirmCallback);
    	    break;
    	case MSG_LOAD_ADDRESSES:
    	    DeliveryAddressUtil.queryDeliveryAddress(getContext(), addressCallback);
    	    break;
    	default:
    	    break;
    	}
	
    }
    
    
    
    /**
     * Result of the confirm request: success goes to MSG_ORDER_CONFIRMED and any other non-null
     * response to MSG_ORDER_ERROR, each carrying the response; a null response posts no message.
     */
    SuccessListener<OrderformConfirmResponse> orderConfirmCallback = new SuccessListener<OrderformConfirmResponse>() {

	    @Override
	    public void onSuccess(OrderformConfirmResponse response) {
		    if (response != null) {
			    if (response instanceof OrderformConfirmResponse
				    && response.isSuccess()) {
				// 转到订单确认页面
				Message msg = getUIThreadHandler().obtainMessage(MSG_ORDER_CONFIRMED);
				msg.obj = response;
				getUIThreadHandler().sendMessageAfterRemove(msg);

			    } else {
				Message msg = getUIThreadHandler().obtainMessage(MSG_ORDER_ERROR);
				msg.obj = response;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			    }
		    }
	    }
    };
    
    private static final int MSG_ORDER_CONFIRMED = 2;
    
    @Override
    public void handleUIThreadMessage(Message msg) {
	super.handleUIThreadMessage(msg);
	
	switch (msg.what) {
	// Hides the progress shown in handleAddressList, packs the returned goods list, the response
	// and the selected address into a bundle, then opens the confirm page, or the address editor
	// flagged without_delivery_address when the response has no delivery address.
	case MSG_ORDER_CONFIRMED:
	    IxtemexApplication.hideProgress();
	    if (msg.obj != null) {
		OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
		if (response == null || response.data == null) {
		    break;
		}
		Bundle bundle = buildOrderBundle(response.data.goodsList);

		ShoppingcartHelper.putOrderformConfirmData(bundle, response,
			selectedAddress);

		if (response.data.hasDeliveryAddress()) {
		    startFragment(OrderformConfirmFragment.class, bundle);
		} else {
		    bundle.putBoolean("without_delivery_address", true);
		    startFragment(
			    UserInfoModifyOrAddDeliveryAddressFragment.class,
			    bundle);
		}

	    }
	    break;
	 case MSG_ADDRESS_LOADED:
	     @SuppressWarnings("unchecked")
	    ArrayList<DeliveryAddress> consingeelist = (ArrayList<DeliveryAddress>) msg.obj;
	     handleAddressList(consingeelist);
	    break;
	 // A failed confirm hides the progress and opens the order info change list with that response
	 // and the chosen address.
	 case MSG_ORDER_ERROR:
     	    IxtemexApplication.hideProgress();
             	
     	    OrderformConfirmResponse info = (OrderformConfirmResponse) msg.obj;
	    PageNavigator.startPlaceOrderInfoChangeList(getFragment(),info,selectedAddress,false,false);
     	    break;

	default:
	    break;
	}
    }
    
    private void handleAddressList(ArrayList<DeliveryAddress> consingeelist) {
	// Picks the address matching the current location; a match shows progress and starts the
	// confirm request on the worker thread, otherwise the whole list, possibly empty, goes to
	// address selection.
	selectedAddress = DeliveryAddressUtil.findAddressForCurrentCell(consingeelist);
	
	if (selectedAddress != null) { // 如果当前定位找到地址，则直接跳详情确认页
	    IxtemexApplication.showProgress(getContext(), fragment2
		    .getString(R.string.shoppingcart_loading_tips));

	    getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REFRESH_CART);
	} else { // 未找到地址列表为空或列表不为空
	    Bundle bundle = buildOrderBundle(null);
	    bundle.putSerializable("key_address_list", consingeelist);
	    PageNavigator.startAddressSelect(getFragment(), bundle,false);
	}
    }
    
    /**
     * Reuses one timer: an existing one is stopped and zeroed before its listener and total time
     * are replaced, so the old countdown is halted before the new one starts.
     */
    void startCountdown(GoodsDetail goodsDetail, int remainTime) {
        if (countdownTimer != null) {
            countdownTimer.stop();
            countdownTimer.setTotalTime(0);
        } else {
            countdownTimer = new TimeCounter();
        }
            // Shows the starting text at once, before the first tick.
            updateBookingStatusText(goodsDetail.goodsBookingStatus, remainTime);
            countdownTimer.setOnTimeChangeListener(new TimeCounter.OnTimeChangeListener() {

                @Override
                public void onTimeChange(long timeMillis, long timeSecond) {
                    // At zero, a booking that has not begun (status 2) switches the button to
                    // status 1, and a running booking (status 1) switches button and text to ended
                    // (status 3); goodsDetail's own status is not changed, so no further countdown
                    // follows.
                    if (timeSecond == 0) {
                        if (goodsDetail.goodsBookingStatus == 2) {
                            updateBookingButton(1);

                        } else if (goodsDetail.goodsBookingStatus == 1) {
                            updateBookingButton(3);
                            updateBookingStatusText(3, 0);
                        }
                    } else {
                        updateBookingStatusText(goodsDetail.goodsBookingStatus, timeSecond);
                    }
                }
            });

            try {
                // Seconds become milliseconds in long arithmetic, e.g. 90 gives 90000; an
                // exception from setting or starting the timer is caught and ignored, leaving the
                // first text in place.
                countdownTimer.setTotalTime(remainTime * 1000L);
                countdownTimer.start();
            } catch (Exception e) {
            }
    }

    /**
     * Status 2 formats the seconds into the will-begin text and status 1 into the will-end text,
     * both read as HTML; status 3 uses the fixed ended text and ignores timeSecond, and any other
     * status leaves the text unchanged.
     */
    private void updateBookingStatusText(int goodsBookingStatus, long timeSecond) {
        if (goodsBookingStatus == 2) {
            tv_booking_status.setText(Html.fromHtml(getResources().getString(
                            R.string.goods_booking_status_will_begin_text, TimeFormatUtils.formatSeconds((double) timeSecond))));
        } else if (goodsBookingStatus == 1) {
            tv_booking_status.setText(Html.fromHtml(getResources().getString(
                            R.string.goods_booking_status_will_end_text, TimeFormatUtils.formatSeconds((double) timeSecond))));
        } else if (goodsBookingStatus == 3) {
            tv_booking_status.setText(
                            getResources().getString(R.string.goods_booking_status_end_text));
        }
    }
    
    /**
     * The helper styles the button for the given status, starting from the passed default
     * drawable, and returns the resource then used as its background.
     */
    private void updateBookingButton(int goodsBookingStatus) {
        int color = GoodsBookingStatus.updateGoodDetailBookingBtn(getContext(),
                        btn_goods_booking, goodsBookingStatus,
                        R.drawable.btn_default_transparent_border_red);
        btn_goods_booking.setBackgroundResource(color);

    }
    
	@Override
    public void onEvent(Object object) {
	// Only GoodsDetail events are handled, and the detail is kept for clicks, the counter check
	// and the order bundle. Booking goods hide the store tips, fill the three texts, start the
	// countdown from the remaining seconds and style the button; other goods hide the booking
	// section and the button.
	if (object instanceof GoodsDetail) {
	    goodsDetail = (GoodsDetail) object;
	    if (goodsDetail != null) {
		if (goodsDetail.isBooking()) {
		        tv_goods_store_tips.setVisibility(View.GONE);
		        goods_detail_booking_container.setVisibility(View.VISIBLE);
                tv_booking_time.setText(goodsDetail.goodsBookingTime);
                tv_deliver_start_time.setText(goodsDetail.goodsBookingDeliveryTime);
                tv_booking_process.setText(goodsDetail.goodsBookingProcess);
                // 计时
                startCountdown(goodsDetail, (int) goodsDetail.goodsBookingRemainTime);
		    
                int color = GoodsBookingStatus.updateGoodDetailBookingBtn(
                                getContext(), btn_goods_booking, goodsDetail.goodsBookingStatus,
                                R.drawable.btn_default_transparent_border_red);
                btn_goods_booking.setBackgroundResource(color);
                
    			btn_goods_booking.setVisibility(View.VISIBLE);
    		} else {
		    goods_detail_booking_container.setVisibility(View.GONE);
		    btn_goods_booking.setVisibility(View.GONE);
		}
	    }
	}

    }
    
    @Override
    public void onClick(View view) {
        // The action follows the button's displayed text, so it depends on the text the status
        // helper last set: not begun shows the start time, begun buys unless presaleErrTxt is set,
        // and ended shows a toast. The nowReserve event is sent after any of these.
        if (view.getId() == R.id.btn_goods_booking) {
            if (goodsDetail != null) {
            	//预约为进行中 可以购买
            	String bookButtonText = btn_goods_booking.getText().toString();
            	if (getResources().getString(R.string.goods_booking_btn_will_begin_text).equals(bookButtonText)) {
            	    ToastUtils.showToast(getResources().getString(
                                R.string.goods_booking_toast_will_begin_text,
                                goodsDetail.goodsBookingStartTime));

                } else if (getResources().getString(R.string.goods_booking_btn_beginning_text).equals(bookButtonText)) {
                    if(!TextUtils.isEmpty(goodsDetail.presaleErrTxt)){
                        ToastUtils.showLongToast(goodsDetail.presaleErrTxt);
                    }else{
                        goToOrderOrLogin();
                    }
                } else if (getResources().getString(R.string.goods_booking_btn_end_text).equals(bookButtonText)) {
                    ToastUtils.showToastRes(R.string.goods_booking_toast_end_text);
                }
                TriggerEventSender.sendViewEvent(getContext(), null, "nowReserve", -1, goodsDetail);
            }
        } else if (view.getId() == R.id.iv_booking_process_question) {
            if (goodsDetail != null) {
                // Shows the booking rules from goodsDetail in a dialog.
                AppUtil.showAlertDialog(getContext(), goodsDetail.goodsBookingRegular);
            }
        }
    }
    /**
     * Always records a count of one and marks the bundle as a booking; goodses and cartDetailInfo
     * are built from getSelectedGoods even when selectedArray is passed in.
     */
    private Bundle buildOrderBundle(ArrayList<ShoppingcartGoods> selectedArray) {
        Bundle bundle = new Bundle();
        if (selectedArray == null) {
            bundle.putParcelableArrayList("orderform_goods", getSelectedGoods());
        } else {
            bundle.putParcelableArrayList("orderform_goods", selectedArray);
        }

        bundle.putInt("goods_count", 1);//预约商品数量只有一个
        bundle.putString("goodses",
                ShoppingcartHelper.buildSelectedGoodsJson(getSelectedGoods()));
        bundle.putString("cartDetailInfo",
                ShoppingcartHelper.buildCartDetailJson(getSelectedGoods()));
        bundle.putBoolean("key_is_goods_booking", true);
        
        return bundle;
    }
    
    /**
     * Copies goodsDetail into a ShoppingcartGoods by a JSON round trip, so fields carry over by
     * matching JSON names. The amount comes from the counter with a floor of 1, e.g. 0 gives 1 and
     * 3 gives 3. Without a goodsDetail the list is empty.
     */
    public ArrayList<ShoppingcartGoods> getSelectedGoods() {
        ArrayList<ShoppingcartGoods> selectedArray = new ArrayList<ShoppingcartGoods>();

        if (goodsDetail != null) {
            String goodsDetailStr = JsonUtil.toJson(goodsDetail,
                    GoodsDetail.class);
            ShoppingcartGoods  shoppingcartGoods = JsonUtil.fromJson(
                            goodsDetailStr,
                            ShoppingcartGoods.class);
            
            shoppingcartGoods.goodsAmount = nc_gooods_amount.getTotalCount() >= 1 ? nc_gooods_amount.getTotalCount(): 1;
            
            selectedArray.add(shoppingcartGoods);
        }

        return selectedArray;
    }    

    /**
     * Stops when the offline helper returns true; a logged-in user goes on to the address query,
     * and others go to fast registration with the order bundle.
     */
    private void goToOrderOrLogin() {
        if (ToastUtils.showNoNetworkIfOffline()) {
            return;
        }

        if (UserSession.isLoggedIn()) {
            getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_ADDRESSES);

        } else {
            Bundle bundle = buildOrderBundle(null);
            startFragment(UserRegisterForFastOderformFragment.class, bundle);
        }
    }

	@Override
	public boolean beforeChange(NumberCounter sender, int totalCount) {
		
            if (goodsDetail != null && goodsDetail.isBooking()) {
                if (totalCount < 1) {
                    ToastUtils.showToastRes(R.string.goods_booking_amount_less_than_min_tips);
                    return false;
                }

                if (totalCount > goodsDetail.orderLimit) {
                    ToastUtils.showToastRes(R.string.goods_booking_amount_more_than_max_tips);
                    return false;
                }
            }
            return true;

	}

	@Override
	public void onChange(NumberCounter sender, int totalCount) {
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
     // 停止计时
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }
}
