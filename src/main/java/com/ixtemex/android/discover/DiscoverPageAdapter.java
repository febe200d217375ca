/*
 * Shows discovery entries in a list, one discover_list_item row each, with title, subtitle, like
 * and comment counts, author name, main image and avatar. Each row is inflated once with a
 * ViewHolder kept in its tag, and recycled rows reuse that holder. The main image height is a
 * fraction of the screen size, 0.6 by default, changed through setImageScale.
 */
package com.ixtemex.android.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * discover fragment listview adapter
 * 获取数据，设置图像比例等
 *
 */
public class DiscoverPageAdapter extends ImageLoaderListAdapter<DiscoverEntity> {
	
	public DiscoverPageAdapter(Context ctx) {
		super(ctx);
		// The imageWidth initializer runs after super(ctx) and before this line, so the width
		// computed here is not reset to 0.
		updateImageWidth(DEFAULT_IMAGE_SCALE);
		
	}
	
	private int imageWidth = 0;
	// 默认图片宽度为屏幕宽度0.6
	private final static float DEFAULT_IMAGE_SCALE = 0.6F;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){ 
			// Only a new row is inflated and injected; a recycled row gets its holder back from
			// the tag.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.discover_list_item, null);//加载子项布局    
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);    
		} else {
			holder = (ViewHolder) convertView.getTag();    
		}
		
		// Applied on every bind, so rows pick up a new scale after setImageScale; with a first
		// screen value of 1080 and the default 0.6, the image is 648 tall.
		ViewUtils.setHeight(holder.iv_discover_list_item_img, imageWidth);
		
		DiscoverEntity de = (DiscoverEntity)getItem(position);
		// A null item leaves a recycled row showing the previous entry's contents.
		if (de != null) {
			holder.tx_discover_list_item_title.setText(de.discoverTitle);
			holder.tx_discover_list_item_subtitle.setText(de.discoverSubTitle);
			holder.tx_discover_list_item_like.setText(de.likeCount);
			holder.tx_discover_list_item_comments.setText(de.commentCount);
			holder.tx_discover_list_item_name.setText(de.userName);
			
			// The main image goes through ImageUrls and the adapter's own loader; the avatar uses
			// ImageManager with ic_avatar_default as its default drawable.
			getIxtemexImageLoader().display(ImageUrls.getUrl(getContext(), de.discoverImg), 
					holder.iv_discover_list_item_img);
			
			ImageManager.getInstance(getContext(), R.drawable.ic_avatar_default).display(de.userAvatar, holder.iv_discover_list_item_portrait);
		}
		
		return convertView;
	}
	
	/**
	 * notifyDataSetChanged makes the visible rows bind again, which applies the new height.
	 */
	public void setImageScale(float imagescale) {
		updateImageWidth(imagescale);
		notifyDataSetChanged();
	}

	public void updateImageWidth(float imagescale) {
		// Zero or negative scales fall back to 0.6; a scale of 0.5 with a first screen value of
		// 720 gives 360.
		float scale = imagescale <= 0 ? DEFAULT_IMAGE_SCALE : imagescale;
		imageWidth = (int) (DimenUtil.getScreenSize(context)[0] * scale);
	}
	
	/**
	 * Fields are package-private because DiscoverPageAdapter$ViewHolder$$ViewInjector assigns them
	 * directly.
	 */
	class ViewHolder extends BaseViewHolder{
		@InjectView(R.id.iv_discover_list_item_img)ImageView iv_discover_list_item_img;
		@InjectView(R.id.tx_discover_list_item_title)TextView tx_discover_list_item_title;
		@InjectView(R.id.tx_discover_list_item_subtitle)TextView tx_discover_list_item_subtitle;
		@InjectView(R.id.tx_discover_list_item_like)TextView tx_discover_list_item_like;
		@InjectView(R.id.tx_discover_list_item_comments)TextView tx_discover_list_item_comments;
		@InjectView(R.id.tx_discover_list_item_username)TextView tx_discover_list_item_name;
		
		@InjectView(R.id.iv_discover_list_item_userportrait)ImageView iv_discover_list_item_portrait;
		
		public ViewHolder(View view) {
			super(view);
		}
		
	}

}
