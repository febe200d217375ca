/*
 * List adapter that shows each Banner as a full-width image row. Rows reuse inflated views through
 * a ViewHolder kept in the view's tag. Each bound row is tagged with its position and gets the
 * shared click listener. Its image height is set from the 720 x 244 design ratio against the
 * screen width.
 */
package com.ixtemex.android.home.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.parent.IxtemexFragment;

public class VerticalListBannerAdapter extends ImageLoaderListAdapter<Banner> {

	private View.OnClickListener clickListener;

	private static final int DESIGN_WIDTH = 720;// 设计稿宽度

	private static final int DESIGN_HEIGHT = 244;

	private IxtemexFragment fragment;

	public VerticalListBannerAdapter(IxtemexFragment fragment) {
		super(fragment.getActivity(), R.drawable.ic_banner_default);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_page_banner_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The cast to Banner is kept because getItem's declared return type from the base adapter
		// is used here.
		Banner banner = (Banner) getItem(position);

		if (banner != null) {
			getIxtemexImageLoader().display(banner.bannerImg, holder.iv_banner_image);
			// Click handlers read the position back from this Integer.MIN_VALUE key.
			holder.iv_banner_image.setTag(Integer.MIN_VALUE, position);// set position in view's
			// tag
			if (clickListener != null) {
				holder.iv_banner_image.setOnClickListener(clickListener);
			}
			// Recomputed on every bind, e.g. 1080 * 244 / 720 = 366 px on a 1080 px wide screen.
			int height = (int) calcItemHeight(DESIGN_WIDTH, DESIGN_HEIGHT);
			ViewUtils.setHeight(holder.iv_banner_image, height);
		}
		return convertView;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	private float calcItemHeight(int scaleWidth, int scaleHeight) {
		// Unlike BannerViewPiece.calcBannerHeight, no divider height is added.
		int height = (int) (DimenUtil.getScreenWidth(getContext(), 1) * scaleHeight / scaleWidth);
		return height;
	}

	class ViewHolder extends BaseViewHolder {

		@InjectView(R.id.iv_banner_image)
		ImageView iv_banner_image;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
