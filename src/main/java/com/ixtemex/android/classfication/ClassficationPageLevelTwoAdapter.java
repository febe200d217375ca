/*
 * Shows each level-two category as a row with a title and a grid of its child categories. Each row
 * position has its own grid adapter, kept in itemAdapters and matched to the data by index.
 * ensureItemAdapters must have been called with at least the data size before rows are drawn, or
 * getView leaves that row's title and grid unfilled. The row position is stored under
 * R.id.position on the title container and on the grid, so the two listeners can tell which row
 * fired.
 */
package com.ixtemex.android.classfication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;

public class ClassficationPageLevelTwoAdapter extends ImageLoaderListAdapter<Classfication> {
	protected static final String itemAdapterClassName = ClassficationPagerLevelTwoItemAdpter.class.getName();
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener titleClickListener;
	/**
	 * Holds one grid adapter per row position, reused across getView calls for the same position.
	 */
	private ArrayList<ClassficationPagerLevelTwoItemAdpter> itemAdapters = new ArrayList<ClassficationPagerLevelTwoItemAdpter>();

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setTitleClickListener(View.OnClickListener listener) {
		this.titleClickListener = listener;
	}

	/**
	 * Appends new adapters until the list reaches size and never shrinks it: size 5 after 3 adds
	 * two, and size 2 after 5 does nothing.
	 */
	public void ensureItemAdapters(int size) {
		int temp = itemAdapters.size();
		if (temp < size) {
			for (int i = temp; i < size; i++) {
				ClassficationPagerLevelTwoItemAdpter mAdapter = new ClassficationPagerLevelTwoItemAdpter(getContext());
				itemAdapters.add(mAdapter);
			}
		}
	}

	public ClassficationPagerLevelTwoItemAdpter getItemAdapter(int pos) {
		// Returns null when pos is past the adapters created so far.
		return pos < itemAdapters.size() ? itemAdapters.get(pos) : null;
	}

	public ClassficationPageLevelTwoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.classfication_pager_leverl_two_grid, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Classfication item = (Classfication) getItem(position);
		ClassficationPagerLevelTwoItemAdpter adapter = getItemAdapter(position);
		if (item != null && adapter != null) {
			// Lets the title click handler map the tapped container back to this row's position.
			holder.level_two_grid_title_container.setTag(R.id.position, position);
			holder.mTitle.setText(item.catName);
			if (titleClickListener != null) {
				holder.level_two_grid_title_container.setOnClickListener(titleClickListener);
			}
			if (itemClickListener != null) {
				holder.mGridView.setOnItemClickListener(itemClickListener);
			}
			holder.mGridView.setTag(R.id.position, position);
			// The item's children become the data of this row's grid.
			ArrayList<Classfication> datas = item.child;
			if (adapter != null) {
				// An empty or null child list clears the adapter's previous data.
				if (datas != null && datas.size() > 0) {
					adapter.setDatas(datas);
				} else {
					adapter.setDatas(new ArrayList<Classfication>());
				}
				// Setting the adapter again and then notifying makes a recycled grid redraw with
				// this row's children.
				holder.mGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}

		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.level_two_grid) GridView mGridView;
		@InjectView(R.id.level_two_grid_title) TextView mTitle;
		@InjectView(R.id.level_two_grid_title_container) View level_two_grid_title_container;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
