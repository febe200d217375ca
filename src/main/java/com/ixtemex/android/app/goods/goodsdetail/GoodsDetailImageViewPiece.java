/*
 * Drives the square image carousel at the top of the goods detail page. onViewCreated builds the
 * adapter with one placeholder page, sizes the pager, its background and its container to a square
 * of the screen width, and styles the dot indicator. onEvent later receives a GoodsDetail and
 * swaps in its image list. The page listener maps the selected pager index onto a dot using the
 * adapter's loop flag, so onViewCreated must run before any event or page change.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsDetail;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

public class GoodsDetailImageViewPiece extends FragmentPresenter<IxtemexFragment> {
    @InjectView(R.id.viewpager_goods_image)
    ViewPager viewpager_goods_image;
    @InjectView(R.id.bg_viewpager_goods_image)
    ImageView bg_viewpager_goods_image;
    @InjectView(R.id.indicator_dots)
    ImageDotIndicator indicator_dots;
    @InjectView(R.id.rl_goods_detail_img_container)
    View rl_goods_detail_img_container;
    private GoodsDetailImageAdapter adapter;

    public GoodsDetailImageViewPiece(IxtemexFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        adapter = new GoodsDetailImageAdapter(getContext());
        // One placeholder item gives the pager a page before the first GoodsDetail arrives.
        adapter.setItems(new String[]{""});
        viewpager_goods_image.setAdapter(adapter);
        viewpager_goods_image.setOnPageChangeListener(pageChangeListener);
        ViewGroup.LayoutParams lp = viewpager_goods_image.getLayoutParams();
        lp.width = (int) getImageSize();
        // Height is copied from width, giving a square pager.
        lp.height = lp.width;
        viewpager_goods_image.setLayoutParams(lp);
        // The background image takes the same layout params, so it matches the pager's square
        // exactly.
        bg_viewpager_goods_image.setLayoutParams(lp);
        // The cast needs the container to sit in a LinearLayout; its height is set to the pager
        // height so it wraps the square.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rl_goods_detail_img_container
                .getLayoutParams();
        llp.height = lp.height;
        rl_goods_detail_img_container.setLayoutParams(llp);
        indicator_dots.setIndicatorDotSelectBgResource(R.drawable.bg_goods_detail_indicator_select);
        indicator_dots.setIndicatorUnselectBgResource(R.drawable.bg_goods_detail_indicator_unselect);
        // Width and height are given as dimension resource ids, not pixel values.
        indicator_dots.setIndicatorDotWidth(R.dimen.goods_detail_indicator_dot_size_width);
        indicator_dots.setIndicatorDotHeight(R.dimen.goods_detail_indicator_dot_size_height);
    }

    /**
     * The full screen width; it sets both the pager width and height.
     */
    private float getImageSize() {
        return DimenUtil.getScreenWidth(getContext(), 1);
    }

    SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int index) {
            // With no dots initialised there is nothing to move, and this check also avoids a
            // modulo by zero.
            if (indicator_dots.getIndicatorDotCount() > 0) {
                // In loop mode the pager index can exceed the image count, so it is folded back:
                // with 3 dots, page 7 maps to dot 1.
                index = adapter.isInfiniteLoop() ? index % indicator_dots.getIndicatorDotCount() : index;
                indicator_dots.updateIndicator(index);
            }
        }
    };

    @Override
    public void onEvent(Object object) {
        if (object instanceof GoodsDetail) {
            GoodsDetail goodsDetail = (GoodsDetail) object;
            // A missing or empty image array leaves the placeholder and the current indicator
            // untouched.
            if (goodsDetail != null && goodsDetail.imgs != null && goodsDetail.imgs.length > 0) {
                adapter.setItems(goodsDetail.imgs);
                // One image needs no dots or looping; two or more turn looping on and reset the
                // dots to that count with the first selected.
                if (adapter.getItems().size() <= 1) {
                    indicator_dots.setVisibility(View.GONE);
                    adapter.setInfiniteLoop(false);
                } else {
                    adapter.setInfiniteLoop(true);
                    indicator_dots.setVisibility(View.VISIBLE);
                    indicator_dots.init(adapter.getItems().size(), 0);
                }
                // Refreshes the pager only after both the item list and the loop flag have
                // changed.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
