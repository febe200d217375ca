/*
 * Title-bar style that shows only an image: when a non-null title-bar banner arrives, the node's
 * background image is loaded into the layout's image view, with R.color.transparent passed to the
 * image manager.
 */
package com.ixtemex.android.home.dynamicpage.view.titlebarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.image.ImageManager;

/**
 * 标题栏显示风格1
 *
 */
public class DTitleBarStyleType1View extends LinearLayout implements TitleBarUpdater {

	private ImageView imageView;

	public DTitleBarStyleType1View(Context context, TitleBarNode node) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.dtitleview_style_type_1, this);

		imageView = (ImageView) findViewById(R.id.iv_dtitleview_image);
	}

	@Override
	public void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner) {
		// Without a banner the image stays as inflated; with one, node must be non-null because
		// its background image is read.
		if(null != titleBarBanner) {
			ImageManager.getInstance(getContext(), R.color.transparent).display(node.getBgImage(), imageView);
		}
	}
}
