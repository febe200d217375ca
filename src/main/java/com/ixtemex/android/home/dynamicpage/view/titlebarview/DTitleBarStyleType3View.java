/*
 * Title-bar style with a title and an arrow: the title comes from the node name at construction,
 * and each update with a non-null banner shows the arrow when the banner is available, otherwise
 * hides it while keeping its space.
 */
package com.ixtemex.android.home.dynamicpage.view.titlebarview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

/**
 * 标题栏显示风格3
 *
 */
public class DTitleBarStyleType3View extends LinearLayout implements TitleBarUpdater {

	private TextView titleView;
	private View arrowView;

	public DTitleBarStyleType3View(Context context, TitleBarNode node) {
		super(context);
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dtitleview_style_type_3, this);

		arrowView = findViewById(R.id.v_dtitleview_arrow);
		// inflate attaches to this view and returns it, so this lookup matches findViewById on the
		// view itself.
		titleView = (TextView) rootView.findViewById(R.id.tv_dtitleview_title);

		if(!TextUtils.isEmpty(node.getName())) {
			titleView.setText(node.getName());
		}
	}

	@Override
	public void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner) {
		// A null banner leaves the arrow as it was.
		if(null != titleBarBanner) {
			if(titleBarBanner.isAvalible()) {
				arrowView.setVisibility(VISIBLE);
			} else {
				arrowView.setVisibility(INVISIBLE);
			}
		}
	}
}
