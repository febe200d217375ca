/*
 * Renders a list of Goods as rows with an image, titles, tags, prices and an add-to-cart control,
 * and handles taps on that control. getView fills a recycled ViewHolder for each row and stores
 * the row position as the tag of both cart buttons; the single clickListener reads that tag back
 * to find the Goods. Booking goods open their detail page, and all other goods go to
 * ShoppingcartHelper.addGoods with quantity 1. The constructor used decides whether a fragment and
 * a ShoppingcartPiece are present, and setClickEnabled can suspend tap handling without removing
 * any listeners.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsBookingStatus;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;
import com.ixtemex.android.shoppingcart.CartActionCallback;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.shoppingcart.ShoppingcartPiece;
import com.ixtemex.android.widget.PriceText;

public class GoodsListAdapter extends ImageLoaderListAdapter<Goods> {

    private static final String TAG = GoodsListAdapter.class.getName();
    public static final int ORIGIN_NONE = -1;
    public static final int ORIGIN_LIST = 1;

    private int originType = ORIGIN_NONE;

    private boolean showPrice = true;

    /**
     * Read at tap time rather than at bind time, so a change takes effect on the next tap without
     * rebinding rows.
     */
    private boolean clickEnabled = true;
    private IxtemexFragment fragment;
    private ShoppingcartPiece shoppingcartPiece;

    /**
     * One instance is shared by both cart buttons of every row; it tells rows apart only by the
     * Integer position tag set in getView.
     */
    ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View view) {
            if (clickEnabled) {
                // The animation plays on every enabled tap, before the booking check, so it also
                // runs when a booking item opens its detail page.
                if (null != shoppingcartPiece) {
                    shoppingcartPiece.playAnimation();
                }
                // Unboxes the plain tag that getView sets to the row position on both buttons
                // before attaching this listener.
                int position = (Integer) view.getTag();
                final Goods goods = (Goods) getItem(position);
                // Booking goods open the detail page instead of adding to the cart: from the
                // fragment when the fragment constructor set one, else from the activity.
                if (goods.isBooking()) {
                    if (fragment != null) {
                        PageNavigator.startGoodsDetailFragment(fragment, String.valueOf(goods.goodsId), goods.goodsName, String.valueOf(goods.currentPrice));
                    } else if (getContext() instanceof AbstractIxtemexActivity) {
                        PageNavigator.startGoodsDetailActivity((AbstractIxtemexActivity) getContext(), String.valueOf(goods.goodsId), goods.goodsName, String.valueOf(goods.currentPrice));
                    }
                } else {
                    if (goods != null) {
                        // Each tap adds exactly one unit, and the outcome is reported to
                        // cartActionListener.
                        ShoppingcartHelper.addGoods(GoodsListAdapter.this.getContext(), goods, 1, cartActionListener);
                    }
                }
            }


        }
    };
    /**
     * The adapter takes no action on either the success or the failure of an add.
     */
    private CartActionCallback cartActionListener = new CartActionCallback() {
        @Override
        public void onFailure() {

        }

        @Override
        public void onSuccess() {
        }
    };

    /**
     * This constructor leaves fragment and shoppingcartPiece null, so booking goods open their
     * detail page from the activity.
     */
    public GoodsListAdapter(Context context, int originType) {
        super(context);
        this.originType = originType;
    }

    /**
     * Takes its context from the fragment. Keeping the fragment lets booking taps navigate from
     * it, and keeping the piece lets each tap play its animation.
     */
    public GoodsListAdapter(IxtemexFragment context, ShoppingcartPiece shoppingcartPiece) {
        super(context.getContext());
        this.fragment = context;
        this.shoppingcartPiece = shoppingcartPiece;
    }


    public void setShowPrice(boolean is) {
        this.showPrice = is;
    }

    @SuppressLint("ViewTag")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // A fresh row is set up once here; the paint flags set below stay on the view's Paint
            // when the row is recycled.
            convertView = inflateConvertView(R.layout.goods_list_item);
            holder = new ViewHolder(convertView);
            holder.tv_sell_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
            holder.tv_sell_price.getPaint().setAntiAlias(true);//抗锯齿
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets every visibility it touches in both branches, so a recycled row keeps
        // nothing from its previous item; a null item leaves the old contents as they were.
        Goods goods = (Goods) getItem(position);
        if (goods != null) {
            holder.tv_goods_title.setText(goods.goodsName);
            holder.tv_goods_sub_title.setText(goods.goodsSubTitle);

            TextViewStyles.showGoodsTags(getContext(), goods, holder.tv_spec_type_1, holder.tv_spec_type_2, holder.tv_spec_type_3);


                // currentPrice is always shown as the main price, whatever the other branches
                // decide.
                holder.tv_reference_price.setPrice(goods.currentPrice);

            // The struck-through sellPrice shows only when it is higher and the goods allow it:
            // current 80 with sell 100 shows both prices, while current 100 with sell 100 hides
            // it.
            if ((goods.currentPrice < goods.sellPrice) && goods.isShowMarketPric()) {
                holder.tv_sell_price.setPrice(goods.sellPrice);
                holder.tv_sell_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_sell_price.setVisibility(View.GONE);
            }

            // Hidden first so that only the non-booking, stock-empty branch below can show it.
            holder.iv_goods_stockempty_pic.setVisibility(View.GONE);
            if (goods.isBooking()) {
                holder.iv_btn_add_to_shopping_cart.setVisibility(View.GONE);
                // The helper gets the text button and booking status, with
                // R.drawable.btn_default_orange passed in, and returns the resource id applied
                // below as that button's background.
                int colorRes = GoodsBookingStatus.updategoodBookingBtn(getContext(), holder.tv_btn_add_to_shopping_cart,
                        goods.goodsBookingStatus, R.drawable.btn_default_orange);
                holder.tv_btn_add_to_shopping_cart.setVisibility(View.VISIBLE);
                holder.tv_btn_add_to_shopping_cart.setBackgroundResource(colorRes);
            } else {
                holder.iv_btn_add_to_shopping_cart.setVisibility(View.VISIBLE);
                holder.tv_btn_add_to_shopping_cart.setVisibility(View.GONE);
                // Stock-empty goods still show the cart image, with a different icon, and keep the
                // click listener, so a tap still reaches addGoods.
                if (goods.isStockEmpty()) {
                    holder.iv_goods_stockempty_pic.setVisibility(View.VISIBLE);
                    holder.iv_btn_add_to_shopping_cart.setImageResource(R.drawable.ic_goodslist_add_shoppingcart_stockempty);
                } else {
                    holder.iv_btn_add_to_shopping_cart.setImageResource(R.drawable.ic_goodslist_add_shoppingcart_normal);
                }
            }

            // Both buttons carry the position, because booking status decides which of the two is
            // visible and tappable.
            holder.iv_btn_add_to_shopping_cart.setTag(position);
            holder.tv_btn_add_to_shopping_cart.setTag(position);

            if(goods.isSpecUse())
            {
                holder.tv_tag_special.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tv_tag_special.setVisibility(View.GONE);
            }

            // Loads the small-size URL built from defaultImgs into the thumbnail, which may be a
            // recycled view.
            getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage, goods.defaultImgs), holder.iv_goods_thumb_pic);

            // On API 14 and up, the thumbnail view is also stored on the cart button under the
            // R.id.position key, apart from the plain position tag that clickListener reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                holder.iv_btn_add_to_shopping_cart.setTag(R.id.position, holder.iv_goods_thumb_pic);
            }
            holder.iv_btn_add_to_shopping_cart.setOnClickListener(clickListener);
            holder.tv_btn_add_to_shopping_cart.setOnClickListener(clickListener);
            // Applies to the single shared listener, so it affects the taps of every row, not just
            // this one.
            clickListener.setDelayMillis(0);
        }
        return convertView;
    }


    /**
     * Its fields are filled by GoodsListAdapter$ViewHolder$$ViewInjector when the holder is built
     * from a row view.
     */
    class ViewHolder extends BaseViewHolder {


        @InjectView(R.id.iv_goods_thumb_pic)
        ImageView iv_goods_thumb_pic;

        @InjectView(R.id.tv_reference_price)
        PriceText tv_reference_price;

        @InjectView(R.id.tv_goods_title)
        TextView tv_goods_title;

        @InjectView(R.id.tv_goods_sub_title)
        TextView tv_goods_sub_title;

        @InjectView(R.id.tv_spec_type_1)
        TextView tv_spec_type_1;

        @InjectView(R.id.tv_spec_type_2)
        TextView tv_spec_type_2;

        @InjectView(R.id.tv_spec_type_3)
        TextView tv_spec_type_3;

        @InjectView(R.id.iv_btn_add_to_shopping_cart)
        ImageView iv_btn_add_to_shopping_cart;

        @InjectView(R.id.tv_btn_add_to_shopping_cart)
        TextView tv_btn_add_to_shopping_cart;

        @InjectView(R.id.tv_sell_price)
        PriceText tv_sell_price;

        @InjectView(R.id.iv_goods_stockempty_pic)
        ImageView iv_goods_stockempty_pic;

        /**
         * Declared as a plain View because getView only shows or hides it.
         */
        @InjectView(R.id.tv_tag_special)
        View tv_tag_special;


        public ViewHolder(View view) {
            super(view);

        }

    }

    /**
     * Affects all rows at once: the buttons stay visible and still receive taps, but
     * onThrottledClick skips all of its work while this is false.
     */
    public void setClickEnabled(boolean enable) {
        this.clickEnabled = enable;
    }

}
