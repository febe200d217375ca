/*
 * Names the single-selection adapter for screens and adds two row-level helpers on top of
 * SingleSelectAdapter.
 */
package com.evrozo.framework.core.parent.adapter.selection;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

/**
 * Public single-selection list adapter over selectable items.
 */
public abstract class SelectionAdapter<T extends SelectableItem> extends SingleSelectAdapter<T> {

	public SelectionAdapter(Context ctx) {
		super(ctx);
	}

	/**
	 * Selects the row, replacing any other; does not refresh the list.
	 */
	public void setSelectedPosition(int position, int headerViewsCount) {
		selectPosition(position, headerViewsCount);
	}

	/**
	 * True when the row is the selected one and its item can be selected.
	 */
	public boolean isItemSelected(int position) {
		T item = getItem(position);
		// getItem gives null outside the list, so an out-of-range position yields false before the
		// selection is read.
		return item != null && item.canSelect() && isSelected(position);
	}
}
