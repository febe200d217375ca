/*
 * Provides a page adapter for banners. Each page inflates a banner item and loads the banner
 * image. It stores the page position as a view tag, and a throttled click reads that tag back and
 * reports it to the registered item click listener. The touch listener is read when a page is
 * bound, so it must be set before binding to reach that page, while the item click listener is
 * read at click time.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.home.dynamicpage.view.containerview.DContainerWidgetType1View;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexPageAdapter;

public class DContainerWidgetType1Adapter extends IxtemexPageAdapter<Banner> {

	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnTouchListener touchListener;
	private String viewName;

	public DContainerWidgetType1Adapter(Context ctx) {
		super(ctx, R.drawable.ic_banner_default);
		this.viewName = DContainerWidgetType1View.class.getSimpleName();
	}

	@Override
	public int getItemViewType(int arg0) {
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_page_banner_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Banner banner = getItem(position);
		if (banner != null) {
			getIxtemexImageLoader().display(banner.bannerImg,holder.iv_banner_image);
			// The click handler reads the position from this tag when the click happens rather
			// than from the getView argument.
			holder.iv_banner_image.setTag(Integer.MIN_VALUE, position);
			// A null touchListener is passed through as is and clears any touch listener on the
			// image.
			holder.iv_banner_image.setOnTouchListener(touchListener);
			holder.iv_banner_image
					.setOnClickListener(new ThrottledClickListener() {

						@Override
						public void onThrottledClick(View v) {
							// why use Integer.MIN_VALUE as the key?
							// Refer to View.setTag(int key, final Object tag)
							Integer position = (Integer) v
									.getTag(Integer.MIN_VALUE);
							if (position != null && itemClickListener != null) {
								// Listeners receive a null parent and the position as both
								// position and id, so they must not rely on either of those being
								// anything else.
								itemClickListener.onItemClick(null, v,
										position, position);
							}
						}
					});
		}
		return convertView;
	}

	/**
	 * Takes effect even for pages already bound, because the click handler reads this field when
	 * the click happens.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
		this.touchListener = listener;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.iv_banner_image)
		ImageView iv_banner_image;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
