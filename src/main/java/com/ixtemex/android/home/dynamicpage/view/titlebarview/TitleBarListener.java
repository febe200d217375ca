/*
 * A single callback that pushes a title-bar node and its banner to a view.
 */
package com.ixtemex.android.home.dynamicpage.view.titlebarview;

import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

/**
 * 标题栏接口
 *
 */
public interface TitleBarListener {
	void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner);
}
