/*
 * Lists an order's goods with the quantity still open for return or exchange, plus an apply button
 * on each row. getView recycles rows through a ViewHolder kept in the view's tag. It stores the
 * row position in the button's tag only when the item can be returned. onClick reads that position
 * back and, if the order code is set and the item is still eligible, opens the apply screen with
 * the order code, payment method and balance given to the constructor.
 */
package com.ixtemex.android.app.orderform.goodsreturns;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ReturnGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;

public class OrderformGoodsReturnExchangeListAdapter extends ImageLoaderListAdapter<ReturnGoods> implements
        View.OnClickListener {
    String orderCode;
    int paymentMethod;
    float accountBalance;
    /**
     * Scratch value recomputed for every row in getView; it holds the figure for the last row
     * bound, not for any particular item.
     */
    int remainingCount;
    IxtemexFragment fragment;

    /**
     * The fragment is kept so the apply screen can be opened from it; its context is passed to the
     * base adapter.
     */
    public OrderformGoodsReturnExchangeListAdapter(IxtemexFragment fragment, String orderCode, float accountBalance,
            int paymentMethod) {
        super(fragment.getContext());
        this.orderCode = orderCode;
        this.paymentMethod = paymentMethod;
        this.accountBalance = accountBalance;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and keeps its holder in the view's tag; a recycled row
        // takes that holder back instead of looking up views again.
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.orderform_goods_returns_exchange_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnGoods goods = (ReturnGoods) getItem(position);
        if (goods != null) {
            if (goods.isBooking()) {
                holder.tv_booking_tips.setVisibility(View.VISIBLE);
            } else {
                holder.tv_booking_tips.setVisibility(View.GONE);
            }
            holder.tv_goods_title.setText(goods.goodsName);
            // Example: amount 4, returned 3, returning 2 gives -1, which is shown as 0.
            remainingCount = goods.amount - goods.yetReturnNum - goods.returningNum;
            if (remainingCount < 0) {
                remainingCount = 0;
            }
            holder.tv_count.setContentText("" + remainingCount);

            // Every row shows the button. Recycled rows may keep the click listener from an
            // earlier item, because only the eligible branch sets it; other rows clear the tag.
            holder.btn_apply_goods_return.setVisibility(View.VISIBLE);
            if (goods.canReturnAndExcange()) {
                if (goods.canReturnAndExcange()) {
                    // onClick reads this position to find the item; an Integer is used so that a
                    // cleared tag reads back as null.
                    holder.btn_apply_goods_return.setTag(Integer.valueOf(position));
                    holder.btn_apply_goods_return.setOnClickListener(this);
                    holder.btn_apply_goods_return.setBackgroundResource(R.drawable.btn_default_gray);
                    holder.btn_apply_goods_return.setText(R.string.orderform_goods_return_apply_btn_text);
                    holder.btn_apply_goods_return.setTextColor(getColorByHelper(R.color.black));
                } else {
                    holder.btn_apply_goods_return.setBackgroundResource(R.color.transparent);
                    holder.btn_apply_goods_return.setTextColor(getColorByHelper(R.color.red));
                    holder.btn_apply_goods_return.setText(goods.errorMessage);
                }
            } else {
                holder.btn_apply_goods_return.setTag(null);
                // Fully returned is checked before in-progress. If neither matches, the item's
                // error message is shown.
                if (goods.amount == goods.yetReturnNum) {
                    holder.btn_apply_goods_return.setBackgroundResource(R.color.transparent);
                    holder.btn_apply_goods_return.setTextColor(getColorByHelper(R.color.red));
                    holder.btn_apply_goods_return.setText("已完成退换");
                } else if (goods.amount == goods.yetReturnNum + goods.returningNum) {
                    holder.btn_apply_goods_return.setBackgroundResource(R.color.transparent);
                    holder.btn_apply_goods_return.setTextColor(getColorByHelper(R.color.red));
                    holder.btn_apply_goods_return.setText("处理中");
                } else {
                    holder.btn_apply_goods_return.setBackgroundResource(R.color.transparent);
                    holder.btn_apply_goods_return.setTextColor(getColorByHelper(R.color.red));
                    holder.btn_apply_goods_return.setText(goods.errorMessage);
                }
            }
            getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
                    goods.goodsThumb), holder.iv_goods_thumb_pic);
        }

        return convertView;
    }

    /**
     * Holds one row's views so that recycled rows skip the id lookups.
     */
    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.iv_goods_thumb_pic)
        ImageView iv_goods_thumb_pic;
        @InjectView(R.id.tv_booking_tips)
        TextView tv_booking_tips;

        @InjectView(R.id.tv_goods_title)
        TextView tv_goods_title;

        @InjectView(R.id.tv_count)
        LabelText tv_count;

        @InjectView(R.id.btn_apply_goods_return)
        TextView btn_apply_goods_return;

        public ViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_goods_return:
                // 申请商品退换货
                Integer position = (Integer) v.getTag();
                // Rows that cannot apply have a null tag, so a listener left over from an earlier
                // item on such a row stops here.
                if (position == null) {
                    return;
                }
                ReturnGoods goods = (ReturnGoods) getItem(position);

                // Eligibility is checked again at click time, and an empty order code also blocks
                // opening the apply screen.
                if (!TextUtils.isEmpty(orderCode) && goods != null && goods.canReturnAndExcange()) {
                    PageNavigator.startGoodsReturnApply(fragment, orderCode, paymentMethod, accountBalance,
                            goods);
                    break;
                }
                break;
            default:
                break;
        }
    }
}
