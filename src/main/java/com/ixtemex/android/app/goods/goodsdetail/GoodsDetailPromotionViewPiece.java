/*
 * Shows the goods detail page's promotion list and links each row to its web page. onViewCreated
 * creates the list adapter, registers this piece for row clicks and hides the list. Each
 * GoodsDetail event stores the detail and shows the list only when it carries promotions, which
 * are then bound to the adapter. Pausing stops every countdown the adapter runs.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.common.entity.SimpleSaleActivity;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.MaxHeightListView;

public class GoodsDetailPromotionViewPiece extends FragmentPresenter<IxtemexFragment> implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.list_promotion_info)
    MaxHeightListView list_promotion_info;
    GoodsDetailPromotionListAdapter promotionAdapter;
    /**
     * The last detail received; onClick rebinds from it.
     */
    GoodsDetail goodsDetail;

    public GoodsDetailPromotionViewPiece(IxtemexFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        promotionAdapter = new GoodsDetailPromotionListAdapter(getContext());
        list_promotion_info.setAdapter(promotionAdapter);
        list_promotion_info.setOnItemClickListener(this);
        list_promotion_info.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(Object object) {
        if (object instanceof GoodsDetail) {
            goodsDetail = (GoodsDetail) object;
            if (goodsDetail != null) {
                // A detail with no promotions hides the list again, so a later empty event removes
                // an earlier list from view.
                if (goodsDetail.actGiveInfo != null && goodsDetail.actGiveInfo.size() > 0) {
                    list_promotion_info.setVisibility(View.VISIBLE);
                    bindPromotions(goodsDetail);
                } else {
                    list_promotion_info.setVisibility(View.GONE);
                }

            }
        }
    }

    private void bindPromotions(GoodsDetail goodsDetail) {
        list_promotion_info.setEnabled(true);
        if (goodsDetail.actGiveInfo.size() > 0) {
            // Expanding makes the adapter show the arrow on every row.
            promotionAdapter.expand();
            promotionAdapter.setDatas(goodsDetail.actGiveInfo);
            promotionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (goodsDetail != null) {
            bindPromotions(goodsDetail);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SimpleSaleActivity activity = (SimpleSaleActivity) promotionAdapter.getItem(position);
        // Rows without a URL do nothing; otherwise the activity title and URL open a web page from
        // this fragment.
        if (activity != null && !TextUtils.isEmpty(activity.activityUrl)) {
            PageNavigator.openWebContentFromFragment(getFragment(), activity.activityTitle,
                    activity.activityUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Countdowns are stopped but kept, so the next bind restarts them.
        promotionAdapter.stopAllCounters();
    }
}
