/*
 * Renders goods evaluation rows in one of two styles chosen at construction. viewType 0 uses the
 * compact detail-page layout with the entity's ready-made time text and its own default avatar.
 * Any other value uses the full list layout and formats addTime itself. getView inflates a new row
 * once, keeps the holder in the tag, and fills in the name, time, comment, rating and avatar from
 * the entity.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DateUtil;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsEvaluationEntity;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * 商品评论 list adapter
 * 
 */
public class GoodsEvaluationListAdapter extends ImageLoaderListAdapter<GoodsEvaluationEntity> {
    private static final String TAG = GoodsEvaluationListAdapter.class.getName();
    /**
     * Fixed for the adapter's lifetime, so every recycled row already has the layout this value
     * selects.
     */
    private int viewType = 0;

    public GoodsEvaluationListAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder = null;
        if (view == null) {
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.goods_detail_evalution_item, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.goods_evalution_list_item, null);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsEvaluationEntity evaluation = (GoodsEvaluationEntity) getItem(position);
        if (evaluation != null) {
            holder.tv_evaluation_phone.setText(evaluation.loginName);
            String time;
            if (viewType == 0) {
                // Preformatted text from the entity, used as is.
                time = evaluation.addTimeTxt;
            } else {
                // addTime is formatted as year-month-day only, with no time of day.
                time = DateUtil.format(evaluation.addTime, "yyyy-MM-dd");
            }
            if (viewType == 0) {
                ImageManager.getInstance(getContext(), R.drawable.icon_goods_detail_evaluation_default_avaster)
                        .display(evaluation.avatar, holder.iv_user_avaster);
            } else if (viewType == 1) {
                ImageManager.getInstance(getContext(), R.drawable.icon_evaluation_list_item_default_avaster).display(
                        evaluation.avatar, holder.iv_user_avaster);
            }
            holder.tv_evaluation_time.setText(time);
            holder.tv_evaluation_desc.setText(evaluation.goodsComment);
            // goodsPraise is used directly as the star rating.
            holder.rb_score.setRating(evaluation.goodsPraise);
        }
        return view;
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @InjectView(R.id.rb_score)
        RatingBar rb_score;
        @InjectView(R.id.tv_evaluation_phone)
        TextView tv_evaluation_phone;
        @InjectView(R.id.tv_evaluation_time)
        TextView tv_evaluation_time;
        @InjectView(R.id.tv_evaluation_desc)
        TextView tv_evaluation_desc;
        @InjectView(R.id.iv_user_avaster)
        ImageView iv_user_avaster;
    }
}
