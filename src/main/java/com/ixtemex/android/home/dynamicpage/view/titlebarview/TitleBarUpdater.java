package com.ixtemex.android.home.dynamicpage.view.titlebarview;

import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

/**
 * 标题栏接口
 *
 */
public interface TitleBarUpdater {
	/**
	 * 标题栏更新
	 * @param node 标题栏节点
	 * @param titleBarBanner 标题栏实体
	 */
	void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner);
}
