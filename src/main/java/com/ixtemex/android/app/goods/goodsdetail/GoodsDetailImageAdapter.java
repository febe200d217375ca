/*
 * Supplies the pages of the goods-detail image carousel. Each item is an image URL string, and
 * getView inflates a page once, keeps its holder in the view tag, and loads the big-size variant
 * of the URL into the thumbnail. It also stores the infinite-loop flag that the carousel's page
 * listener reads to fold page indices onto dot positions.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.parent.IxtemexPageAdapter;

/**
 * 商品详情页轮播图控件适配器
 *
 */
public class GoodsDetailImageAdapter extends IxtemexPageAdapter<String> {

    public GoodsDetailImageAdapter(Context context) {
        super(context);
    }
    /**
     * 当前viewPager是否可以无限循环轮播
     */
    private boolean infiniteLoop = true;

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A null view means no recycled page is available, so a new one is inflated and its holder
        // attached as the tag; otherwise the tag's holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.goods_detail_image_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String defaultImgs = getItem(position);
        // Null items are skipped, leaving whatever image the reused view last showed.
        if (defaultImgs != null) {
            getIxtemexImageLoader().display(
                    ImageUrls.getSizedImageUrl(context, ImageUrls.ImageType.bigImage, defaultImgs),
                    holder.iv_goods_thumb_pic);
        }

        return view;
    }

    @Override
    public void setInfiniteLoop(boolean isInfiniteLoop) {
        infiniteLoop = isInfiniteLoop;
    }

    @Override
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.iv_goods_thumb_pic)
        ImageView iv_goods_thumb_pic;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
