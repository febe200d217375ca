/*
 * Shows the clothes of a laundry order as list rows of thumbnail, name, price, count and remark.
 * getView reuses a recycled row or inflates a new one, keeping its holder in the view tag, and
 * passes type 0 rows to bindView. bindView fills the holder and hides the bottom divider on the
 * last row. getCount decides how many rows appear: one, unless the adapter was built with
 * forceShowList true, in which case every item is shown.
 */
package com.ixtemex.android.communityservice.laundry.orderformdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.communityservice.laundry.entity.Cloth;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class LaundryOrderformClothsListAdapter extends ImageLoaderListAdapter<Cloth> {

  private static final String TAG = LaundryOrderformClothsListAdapter.class.getName();
  private final int extraCount = 0;
  /**
   * When false, getCount reports a single row, whatever the data size.
   */
  private boolean forceShowList = false;

  private int displayCount = 0;

  public LaundryOrderformClothsListAdapter(Context ctx) {
    super(ctx);
  }
  public LaundryOrderformClothsListAdapter(Context ctx, boolean isForceShowList) {
    super(ctx);
    this.forceShowList = isForceShowList;
  }
  
  @Override
  public int getViewTypeCount() {
    // Three view types are declared, but getView fills rows only for type 0.
    return 3;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent) {
    // The type picks the binding below; for any type other than 0 the row is returned without
    // being filled.
    int type = getItemViewType(position);
    SingleNormalViewHolder holder = null;
    
    // A row is inflated only when no recycled view is given, and its holder is stored in the tag
    // so later reuse skips the lookup.
    if (convertView == null) {
      convertView = inflateConvertView(R.layout.laundry_orderform_clothes_list_item);
      holder = new SingleNormalViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (SingleNormalViewHolder) convertView.getTag();
    }

    Cloth goods = (Cloth) getItem(position);

    switch (type) {
    case 0:
      // bindView does nothing when getItem returns null, leaving the recycled row's old content.
      bindView(position, holder, goods);
      break;
    }
    
    return convertView;
  };
  
  

  /**
   * 设置商品显示的个数
   * @param goodsCount
   */
  public void setDisplayCount(int goodsCount) {
    displayCount = goodsCount;
  }
  
  public void bindView(int position, SingleNormalViewHolder holder, Cloth goods) {
    if (goods != null) {      
      holder.tv_goods_title.setText(goods.goodsName);
      // The amount is shown as text, e.g. 2 becomes "2".
      holder.tv_count.setContentText(goods.goodsAmount + "");
      holder.tv_reference_price.setPrice(goods.currentPrice);
      
     // The thumbnail URL is resized to the small image size through ImageUrls before the loader
     // for this position shows it.
     getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage, goods.goodsThumb),
          holder.iv_goods_thumb_pic);
      holder.tv_remark.setContentText(goods.getRemarkTxt());
    
      // Compares with getCount, so with forceShowList false the only row, position 0, always hides
      // its divider.
      if (position == getCount()-1) {
        holder.bottom_divider.setVisibility(View.GONE);
      } else {
        holder.bottom_divider.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setImageSize(ImageView imageview, int size) {
    ViewGroup.LayoutParams lp = imageview.getLayoutParams();
    lp.height = size;
    lp.width = size;
    imageview.setLayoutParams(lp);
  }

  private int getItemWidth() {
    return (int)DimenUtil.getScreenWidth(getContext(), 4) - getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_small)*2;
  }

  @Override
  public int getCount() {
    // With forceShowList false this returns 1 whatever the data size, so, e.g., three clothes show
    // only the first.
    return forceShowList ? super.getCount() : 1;
  }

  class SingleNormalViewHolder extends BaseViewHolder {
    @InjectView(R.id.iv_goods_thumb_pic)      ImageView  iv_goods_thumb_pic;
    @InjectView(R.id.tv_goods_title)          TextView   tv_goods_title;
    @InjectView(R.id.tv_reference_price)      PriceText  tv_reference_price;
    @InjectView(R.id.tv_count)                LabelText  tv_count;
    @InjectView(R.id.tv_remark)               LabelText  tv_remark;
    @InjectView(R.id.bottom_divider)          View  bottom_divider;
    
    
    
    public SingleNormalViewHolder(View view) {
      super(view);
    }
  }

  
  
}
