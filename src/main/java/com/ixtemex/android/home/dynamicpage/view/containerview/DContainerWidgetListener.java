/*
 * Callbacks through which a container widget gets its content: banner or goods lists for a
 * container node, title-bar updates carrying a banner, and notice that the node changed.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

import java.util.List;

public interface DContainerWidgetListener{
	/* 显示Banner */
	void showBanners(ContainerNode node, List<Banner> data);

	/* 显示商品 */
	void showGoods(ContainerNode node, List<Goods> data);

	/**
	 * 更新title相关
	 */
	void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner);

	void onNodeChanged(ContainerNode node);
}
