/*
 * Drives the add-to-cart bar on a goods detail page: a quantity counter, an add button, a button
 * that opens the cart, and a cart badge and total. A GoodsDetail delivered through onEvent sets
 * the counter's range from the stock and decides whether the cart controls appear. The counter's
 * onChange callback then keeps selectedCount, which the add button passes to
 * ShoppingcartHelper.addGoods. A listener registered with ShoppingcartManager in onViewCreated
 * refreshes the badge and total when the cart changes, and onDestroy removes it, so those two
 * calls must stay paired.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.CartTotalInfoListener;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.shoppingcart.ShoppingcartManager;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.widget.NumberCounter;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.IxtemexNumberCounter;

import java.util.HashMap;

public class GoodsDetailAddShoppingCartViewPiece extends FragmentPresenter<IxtemexFragment> implements NumberCounter.OnTotalCountChangeListener {

    private static final String TAG = GoodsDetailAddShoppingCartViewPiece.class.getName();
    @InjectView(R.id.tv_shopping_cart_total_money)
    PriceText tv_shopping_cart_total_money;
    @InjectView(R.id.btn_open_shopping_cart_container)
    View btn_open_shopping_cart_container;
    @InjectView(R.id.btn_add_to_shopping_cart)
    TextView btn_add_to_shopping_cart;
    @InjectView(R.id.iv_shopping_cart_goods_num)
    TextView iv_shopping_cart_goods_num;
    @InjectView(R.id.nc_count)
    IxtemexNumberCounter nc_count;
    @InjectView(R.id.tv_goods_select_num)
    TextView tv_goods_select_num;
    @InjectView(R.id.v_round_border)
    View v_round_border;
    /**
     * Null until the first GoodsDetail event, and the add button does nothing while it is null.
     */
    private GoodsDetail goodsDetail;
    /**
     * Quantity the add button will submit. Each event sets it to 1 or 0 from the stock, and
     * counter changes update it afterwards.
     */
    private int selectedCount = 0;

    /**
     * Upper bound used by onChange. It is refreshed only when the goods is in stock, so an
     * out-of-stock event keeps the earlier value, which is 0 at the start.
     */
    private int storeAmount;

    public GoodsDetailAddShoppingCartViewPiece(IxtemexFragment fragment) {
        super(fragment);
    }

    @Override
    public void initProtocol() {

    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        ShoppingcartHelper.showCartBadge(iv_shopping_cart_goods_num, getDimensionPixelSizeByHelper(R.dimen.textSuperSmallSize), getDimensionPixelSizeByHelper(R.dimen.textLimitSmallSize));
        btn_open_shopping_cart_container.setOnClickListener(clickListener);
        btn_add_to_shopping_cart.setOnClickListener(clickListener);
        // The listener is registered here with the cart manager and removed in onDestroy.
        ShoppingcartManager.getInstance().addListener(cartListener);
        nc_count.setOnTotalCountChangeListener(this);
        nc_count.setReduceBackgroundResource(R.drawable.btn_detail_number_counter_reduce);
        nc_count.setIncreaseBackgroundResource(R.drawable.btn_detail_number_counter_increase);
        nc_count.setNumberCounterTextInput(R.drawable.btn_detail_number_counter_text_input);
        nc_count.isOpenLongClickListener(true);
        nc_count.setIntervalTime(150);
        btn_add_to_shopping_cart.setTextColor(getContext().getResources().getColorStateList(R.color.selector_text_goods_detail_add_shoppingcart_color));
        btn_add_to_shopping_cart.setBackgroundResource(R.drawable.btn_goods_detail_add_shoppingcart);
    }

    /**
     * Both buttons share this listener, and it picks the action by the clicked view's id.
     */
    ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {

            switch (v.getId()) {
                case R.id.btn_add_to_shopping_cart:
                    if (goodsDetail != null) {
                        if (goodsDetail.isViewedGoodsGraphicDetail()) {
                            //浏览过大图的则页面来源为大图
                            HashMap<String, String> paramsMap = new HashMap<String, String>();
                            paramsMap.put("view", "1");
                            PurchaseSourceTracker.appendParams(PurchaseSource.Source_Goods_Detail_Page, paramsMap);
                        }
                        // Submits the current selectedCount, then sets the counter back to 1 for
                        // the next add.
                        ShoppingcartHelper.addGoods(getContext(), goodsDetail, selectedCount, null);
                        nc_count.setTotalCount(1);
                        // The animation views are looked up at click time rather than injected,
                        // and they are passed with the badge to the add-to-cart animation.
                        View iv_shoppingcart_bg = findViewById(R.id.bg_open_shopping_cart_container);
                        View iv_btn_open_shopping_cart = findViewById(R.id.iv_btn_open_shopping_cart);
                        ShoppingcartHelper.playAddToCartAnimation(iv_shoppingcart_bg, iv_btn_open_shopping_cart, iv_shopping_cart_goods_num);
                    }
                    break;

                case R.id.btn_open_shopping_cart_container:
                    PageNavigator.openShoppingCartFragment(getFragment());
                    break;
            }
        }
    };

    CartTotalInfoListener cartListener = new CartTotalInfoListener() {
        @Override
        public void onTotalInfoChange(ShoppingcartTotalCountData countData) {
            // A null total leaves the badge and the price unchanged.
            if (countData != null) {
                // Concatenating with an empty string passes text. An int passed to setText would
                // be taken as a string resource id.
                iv_shopping_cart_goods_num.setText("" + countData.allGoodsAmount);
                tv_shopping_cart_total_money.setPrice(countData.money);
            }
        }
    };


    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShoppingcartManager.getInstance().removeListener(cartListener);
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
    }


    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        if (obj != null) {
            if (obj instanceof GoodsDetail) {
                goodsDetail = (GoodsDetail) obj;
                // Must run after goodsDetail is assigned, because it reads that field.
                updateCounterRange();
                // The total money text is hidden on every goods event. The cart listener can still
                // set its price.
                tv_shopping_cart_total_money.setVisibility(View.GONE);

                // Booking goods hide the add button, the open-cart container and the border, but
                // the counter range above is still set.
                if (!goodsDetail.isBooking()) {
                    btn_add_to_shopping_cart.setVisibility(View.VISIBLE);
                    btn_open_shopping_cart_container.setVisibility(View.VISIBLE);
                    v_round_border.setVisibility(View.VISIBLE);
                    // With no stock the button is disabled, shows the stock-empty text, and
                    // selectedCount becomes 0.
                    if (goodsDetail.isStockEmpty()) {
                        btn_add_to_shopping_cart.setEnabled(false);
                        setSelectedCount(0);
                        btn_add_to_shopping_cart.setText(getContext().getString(R.string.shoppingcart_goods_stock_empty));
                    } else {
                        btn_add_to_shopping_cart.setText(getContext().getString(R.string.shoppingcart_add_to));
                        btn_add_to_shopping_cart.setEnabled(true);
                        setSelectedCount(1);
                    }

                } else {
                    btn_add_to_shopping_cart.setVisibility(View.GONE);
                    btn_open_shopping_cart_container.setVisibility(View.GONE);
                    v_round_border.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * With no stock, min, current and max are all 0 and the non-clickable backgrounds are used.
     * Otherwise the range runs from 1 to storeAmount and starts at 1; storeAmount 5 allows 1
     * through 5. storeAmount is also cached for onChange.
     */
    private void updateCounterRange() {
        if (goodsDetail.isStockEmpty()) {
            nc_count.setMinTotalCount(0);
            nc_count.setTotalCount(0);
            nc_count.setMaxTotalCount(0);
            nc_count.setReduceBackgroundResource(R.drawable.btn_detail_number_counter_reduce_uncliable);
            nc_count.setIncreaseBackgroundResource(R.drawable.btn_detail_number_counter_increase_uncliable);
        } else {
            nc_count.setReduceBackgroundResource(R.drawable.btn_detail_number_counter_reduce);
            nc_count.setIncreaseBackgroundResource(R.drawable.btn_detail_number_counter_increase);
            nc_count.setMinTotalCount(1);
            storeAmount = goodsDetail.storeAmount;
            nc_count.setMaxTotalCount(goodsDetail.storeAmount);
            nc_count.setTotalCount(1);
        }
    }

    private void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public boolean beforeChange(NumberCounter numberCounter, int totalCount) {
        return true;
    }

    @Override
    public void onChange(NumberCounter numberCounter, int selectedCount) {
        IxtemexLogger.debug(TAG, "onchange-->" + selectedCount);
        if (selectedCount <= storeAmount) {
            if (storeAmount != 0 && selectedCount == storeAmount) {
                ToastUtils.showLongToast(getContext().getString(R.string.shoppingcart_reach_max_buy_num));
            }
            setSelectedCount(selectedCount);
        }
    }
}
