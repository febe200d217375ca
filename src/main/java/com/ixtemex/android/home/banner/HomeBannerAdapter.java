/*
 * Pager adapter that shows each Banner's image in a recycled item view. It stores the item
 * position on the image view for BannerViewPiece's click listener. It also holds the infinite-loop
 * switch that BannerViewPiece and the page indicator read.
 */
package com.ixtemex.android.home.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.IxtemexPageAdapter;

public class HomeBannerAdapter extends IxtemexPageAdapter<Banner> {

	private boolean infiniteLoop;

	private IxtemexFragment fragment;
	private View.OnClickListener clickListener;

	public HomeBannerAdapter(IxtemexFragment fragment) {
		super(fragment.getActivity(), R.drawable.ic_banner_default);
		this.fragment = fragment;

		// Looping is on by default; BannerViewPiece turns it off for channel banners and for lists
		// of one item.
		infiniteLoop = true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// A new view gets a ViewHolder kept in its tag; recycled views reuse that holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.home_page_banner_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Banner banner = getItem(position);

		if (banner != null) {

			getIxtemexImageLoader().display(banner.bannerImg, holder.iv_banner_image);
			// The click listener reads this position back with the same Integer.MIN_VALUE key to
			// find the banner.
			holder.iv_banner_image.setTag(Integer.MIN_VALUE, position);// set position in view's
			// tag
			if (clickListener != null) {
				holder.iv_banner_image.setOnClickListener(clickListener);
			}

		}
		return convertView;
	}

	@Override
	public boolean isInfiniteLoop() {
		return infiniteLoop;
	}

	@Override
	public void setInfiniteLoop(boolean isInfiniteLoop) {
		this.infiniteLoop = isInfiniteLoop;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	class ViewHolder extends BaseViewHolder {

		@InjectView(R.id.iv_banner_image)
		ImageView iv_banner_image;

		public ViewHolder(View view) {
			super(view);

		}

	}

}
