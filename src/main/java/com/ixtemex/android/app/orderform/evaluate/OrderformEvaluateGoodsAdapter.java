/*
 * Lists the goods of an order for rating and commenting, and keeps each row's star score and text
 * in its OrderformEvaluateGoods item so they survive scrolling. setCartGoods wraps cart goods into
 * those items. getView inflates a new row for each position and binds the goods info plus the
 * editable rating and comment, and listeners on that row write user changes back into the item at
 * the row's position. buildEvaluateJson then reads the items to produce the submission array.
 * focusedPosition, set by a touch on a comment box, is shared across rows so the touched box
 * regains focus when its row is built again.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.OrderformEvaluateGoods;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 订单评价页绑定对象类
 * </pre>
 */
public class OrderformEvaluateGoodsAdapter extends ImageLoaderListAdapter<OrderformEvaluateGoods> {

    public OrderformEvaluateGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * A null list is ignored and the current data is kept. Any other list, an empty one included,
     * replaces the data. Each cart goods starts with score 5 and an empty comment, so an untouched
     * row still submits five stars.
     */
    public void setCartGoods(List<ShoppingcartGoods> datas) {
        if (datas != null) {
            ArrayList<OrderformEvaluateGoods> arrayList = new ArrayList<OrderformEvaluateGoods>();
            for (ShoppingcartGoods item : datas) {
                OrderformEvaluateGoods evaluateGoods = new OrderformEvaluateGoods();
                evaluateGoods.evaluateScore = 5;
                evaluateGoods.evaluateContent = "";
                evaluateGoods.shoppingcartGoods = item;
                evaluateGoods.gooodsId = item.goodsId;
                arrayList.add(evaluateGoods);
            }

            super.setDatas(arrayList);
        }
    }

    /**
     * 输出评价的signjson
     */
    public String buildEvaluateJson() {
        // Returns null when there is no item; otherwise it builds one object per item. For
        // example, two untouched items give two objects, each with their goodsId, goodsPraise 5
        // and goodsComment empty. An item whose put throws is left out and the rest are still
        // written.
        String json = null;
        ArrayList<OrderformEvaluateGoods> datas = this.getDatas();
        if (datas != null && datas.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (OrderformEvaluateGoods item : datas) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goodsId", item.gooodsId);
                    jsonObject.put("goodsPraise", item.evaluateScore);
                    jsonObject.put("goodsComment", item.evaluateContent);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            json = jsonArray.toString();
        }

        return json;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter to have been built with an Activity context; any other
        // context throws ClassCastException here.
        Activity activity = (Activity) getContext();

        // Focus is cleared before the row is built, so that only the row whose position equals
        // focusedPosition takes it back in bindEvaluateViews.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null)
            currentFocus.clearFocus();

        // convertView is never reused. A fresh row each time means the listeners added below, the
        // TextWatcher included, never collect on a view that served another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.orderform_evaluate_list_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        OrderformEvaluateGoods item = (OrderformEvaluateGoods) this.getItem(position);
        if (item != null) {
            // The header block appears only above the first row.
            if (position == 0) {
                holder.ll_item_header.setVisibility(View.VISIBLE);
            } else {
                holder.ll_item_header.setVisibility(View.GONE);
            }

            bindGoodsInfo(position, holder, item);
            bindEvaluateViews(position, holder, item);
        }

        return convertView;
    }

    /**
     * 绑定评论对象
     *
     * @param position
     * @param holder
     * @param goods
     */
    private void bindEvaluateViews(final int position, final ViewHolder holder, final OrderformEvaluateGoods goods) {
        if (goods != null) {
            holder.rb_score.setRating(goods.evaluateScore);
            // The tag carries the position, so the one shared scoreChangeListener can find which
            // item to update.
            holder.rb_score.setTag(position);
            holder.rb_score.setOnRatingBarChangeListener(scoreChangeListener);
            holder.et_evalute_content.setTag(position);
            // setText runs before the TextWatcher is attached, so filling in the saved comment
            // does not write it back.
            holder.et_evalute_content.setText(goods.evaluateContent);
            holder.et_evalute_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the position is recorded, on finger up; returning false lets the
                    // EditText still handle the touch itself.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedPosition = (Integer) v.getTag();
                    }

                    return false;
                }
            });

            holder.et_evalute_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit is copied into the item at this row's position, which is what
                    // buildEvaluateJson later reads.
                    OrderformEvaluateGoods obj = (OrderformEvaluateGoods) getItem(position);
                    if (obj != null) {
                        obj.evaluateContent = holder.et_evalute_content.getText().toString();
                    }
                }
            });

            if (focusedPosition != -1 && focusedPosition == position) {
                holder.et_evalute_content.requestFocus();
            }
        }
    }

    /**
     * -1 means no comment box has been touched yet.
     */
    private Integer focusedPosition = -1;

    /**
     * 绑定商品头数据
     *
     * @param position
     * @param holder
     * @param item
     */
    private void bindGoodsInfo(int position, ViewHolder holder, OrderformEvaluateGoods item) {
        if (item != null) {
            ShoppingcartGoods goods = item.shoppingcartGoods;
            // Only goodsType 0 fills the row. For any other type, or a null goods, the title,
            // thumbnail and booking tip stay as the layout defines them.
            if (goods != null && goods.goodsType == 0) {
                if (goods.isBooking()) {
                    holder.tv_booking_tips.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_booking_tips.setVisibility(View.GONE);
                }

                holder.tv_goods_title.setText(goods.goodsName);
                getIxtemexImageLoader(position)
                        .display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage, goods.goodsThumb), holder.iv_goods_thumb_pic);
            }
        }
    }

    RatingBar.OnRatingBarChangeListener scoreChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only user changes are stored, so the setRating call in bindEvaluateViews does not
            // write back into the item.
            if (fromUser) {
                Integer position = (Integer) ratingBar.getTag();
                if (position != null) {
                    OrderformEvaluateGoods goods = (OrderformEvaluateGoods) getItem(position);
                    if (goods != null) {
                        // The float rating is truncated, so 3.5 stars is stored as 3.
                        goods.evaluateScore = (int) ratingBar.getRating();
                    }
                }
            }
        }
    };

    /**
     * Its six view fields are the ones OrderformEvaluateGoodsAdapter$ViewHolder$$ViewInjector sets
     * and resets.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.iv_goods_thumb_pic)
        ImageView iv_goods_thumb_pic;

        @InjectView(R.id.tv_booking_tips)
        TextView tv_booking_tips;

        @InjectView(R.id.tv_goods_title)
        TextView tv_goods_title;

        @InjectView(R.id.rb_score)
        RatingBar rb_score;

        @InjectView(R.id.et_evalute_content)
        EditText et_evalute_content;

        @InjectView(R.id.ll_item_header)
        View ll_item_header;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
