/*
 * Provides a page adapter where each page is a grid of items. On every bind it sets the column
 * count from the container's grid, or 4 when there is none. It then builds a new item adapter
 * chosen by the image config's type, wires a BannerItemClickListener with that adapter and the
 * current title bar banner, and fills it with the page's ItemList items. setTitleBarBanner must be
 * called before pages are bound for their click listeners to receive it.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.ItemList;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.ImageNode;
import com.ixtemex.android.home.dynamicpage.view.containerview.BannerItemClickListener;
import com.ixtemex.android.parent.IxtemexPageAdapter;

public class DContainerWidgetType2Adapter<T> extends
		IxtemexPageAdapter<ItemList<T>> {

	protected TitleBarBanner titleBarBanner;
	protected ContainerNode dContainer;

	public DContainerWidgetType2Adapter(Context ctx, ContainerNode dcontainer) {
		super(ctx, R.drawable.ic_banner_default);
		this.dContainer = dcontainer;
	}

	@Override
	public int getItemViewType(int arg0) {
		return -1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dcontainerview_style_type_4, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (dContainer != null && dContainer.getGrid() != null) {
			// The grid's column count is passed as is, so a configured 0 reaches setNumColumns
			// unchanged.
			holder.gridview.setNumColumns(dContainer.getGrid().getColumns());
		} else {
			holder.gridview.setNumColumns(4);
		}
		// A new item adapter is created on each bind, even for a recycled page view, so no item
		// data carries over between pages.
		DContainerBaseAdapter<?> adapter = createItemAdapter(context, dContainer);

		holder.gridview.setAdapter(adapter);
		holder.gridview.setOnItemClickListener(new BannerItemClickListener(getContext(),
				dContainer, adapter, titleBarBanner));
		ItemList<?> banner = (ItemList<?>) getItem(position);
		if (banner != null && adapter != null) {
			// The raw List cast passes the items through whatever their element type, so the item
			// adapter chosen by type must handle them; the type 4 adapter, for one, binds only
			// Goods.
			adapter.setDatas((List) banner.items);
			adapter.notifyDataSetChanged();
		}
		return convertView;
	}

	public void setTitleBarBanner(TitleBarBanner titleBarBanner) {
		this.titleBarBanner = titleBarBanner;
	}

	/**
	 * Requires a non-null node, since getImage is called on it first.
	 */
	private DContainerBaseAdapter<?> createItemAdapter(Context context,
			ContainerNode node) {
		ImageNode ditem = node.getImage();
		DContainerBaseAdapter<?> adapter;
		if (ditem != null) {
			// Types 2, 3 and 4 have their own adapters; any other value, including 1, falls back
			// to the type 1 adapter.
			switch (ditem.getType()) {
			case 2:
				adapter = new DContainerItemType2Adapter(context, node);
				break;
			case 3:
				adapter = new DContainerItemType3Adapter(context, node);
				break;
			case 4:
				adapter = new DContainerItemType4Adapter(context, node);
				break;
			default:
				adapter = new DContainerItemType1Adapter(context, node);
				break;
			}
		} else {
			adapter = new DContainerItemType1Adapter(getContext(), null);
		}
		return adapter;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.dcontainer_gridview)
		MaxHeightGridView gridview;

		public ViewHolder(View view) {
			super(view);
		}

	}
}
