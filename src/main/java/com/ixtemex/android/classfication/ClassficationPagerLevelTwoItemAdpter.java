/*
 * Fills a grid of child categories, each cell showing a name and a square image loaded through the
 * adapter's image loader. The square side is computed once when the adapter is built and applied
 * to every cell's layout params, so all images in one grid share a single size.
 */
package com.ixtemex.android.classfication;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class ClassficationPagerLevelTwoItemAdpter extends ImageLoaderListAdapter<Classfication> {

	/**
	 * This initializer runs after the super constructor, which must already have set the context
	 * that computeImageSize reads.
	 */
	private int itemImageSize = computeImageSize();

	public ClassficationPagerLevelTwoItemAdpter(Context context) {
		super(context, R.color.transparent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.classfication_pager_level_two_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Classfication item = (Classfication) getItem(position);
		if (item != null) {
			holder.tv_title.setText(item.catName);
			// The cast requires the image's parent in the cell layout to be a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.ic_itemImg.getLayoutParams();
			lp.width = itemImageSize;
			lp.height = itemImageSize;
			holder.ic_itemImg.setLayoutParams(lp);
			// The listener captures this cell's holder and sets an image only when a non-null
			// bitmap arrives; a failed load leaves the cell unchanged.
			getIxtemexImageLoader().load(item.catImg, new ImageLoadListener() {

				@Override
				public void onLoadFailed(Exception error) {

				}

				@Override
				public void onImageLoaded(Bitmap bitmap) {
					if (bitmap != null) {
						holder.ic_itemImg.setImageBitmap(bitmap);
						// This runs only on success, so a cell whose load fails keeps the
						// background its layout gave it.
						holder.ic_itemImg.setBackgroundResource(R.color.transparent);
					}
				}
			});
		}
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.level_grid_item_img) ImageView ic_itemImg;
		@InjectView(R.id.level_grid_item_title) TextView tv_title;

		public ViewHolder(View view) {
			super(view);
		}
	}

	// Square image side: one of four columns minus the margins on both sides
	private int computeImageSize() {
		// For example, if getScreenWidth(context, 4) returns 270.0 and margin_size_min is 10 px,
		// the side is 270 - 20 = 250, and the cast drops any fraction.
		return (int) (DimenUtil.getScreenWidth(context, 4) - getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_min) * 2);
	}
}
