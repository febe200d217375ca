package com.evrozo.framework.core.parent.adapter.listadapter;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.selection.SelectionHelper;
import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.util.ArrayList;

/**
 * List adapter with multi-selection kept by a SelectionHelper. Positions are stored minus the
 * header count. A subclass may install another helper (e.g. for an edit mode); the default helper
 * keeps tracking removals either way.
 */
public abstract class AbstractSelectableListAdapter<T extends SelectableItem> extends AbstractSafeListAdapter<T>
		implements SelectionHelper.PositionProvider {

	private final SelectionHelper defaultHelper = new SelectionHelper(this);

	private SelectionHelper helper = defaultHelper;

	public AbstractSelectableListAdapter(Context ctx) {
		super(ctx);
	}

	protected void setItemHelper(SelectionHelper helper) {
		this.helper = helper;
	}

	protected SelectionHelper getDefaultItemHelper() {
		return defaultHelper;
	}

	/**
	 * Number of selectable rows, for selectAll.
	 */
	public abstract int getItemCount();

	/**
	 * First selectable position, for selectAll.
	 */
	public abstract int getHeaderCount();

	@Override
	public int getPositionCount() {
		return getItemCount();
	}

	@Override
	public int getFirstPosition() {
		return getHeaderCount();
	}

	/**
	 * Toggles and refreshes the list.
	 */
	public void toggleSelected(int position, int headerViewsCount) {
		helper.toggleSelection(position, headerViewsCount);
		notifyDataSetChanged();
	}

	/**
	 * The select and deselect calls below do not refresh; callers call notifyDataSetChanged.
	 */
	public void selectItem(int position, int headerViewsCount) {
		helper.selectPosition(position, headerViewsCount);
	}

	public void addSelectedPosition(int position, int headerViewsCount) {
		helper.selectPosition(position, headerViewsCount);
	}

	public void deselectItem(int position, int headerViewsCount) {
		helper.deselectPosition(position, headerViewsCount);
	}

	public boolean isSelected(int position) {
		return helper.isSelected(position);
	}

	public void selectAll() {
		helper.selectAll();
		notifyDataSetChanged();
	}

	public void unselectAll() {
		helper.clearSelection();
		notifyDataSetChanged();
	}

	/**
	 * Clears the selection without refreshing.
	 */
	public void clearSelectionState() {
		helper.clearSelection();
	}

	public int[] getSelectedPositions() {
		return helper.getSelectedPositionsArray();
	}

	/**
	 * True only if every non-null selectable item is selected; false when nothing is selected or
	 * the list is empty.
	 */
	public boolean isAllSelected() {
		ArrayList<Integer> selected = helper.getSelectedPositionList();
		if (selected.isEmpty() || datas.isEmpty()) {
			return false;
		}
		for (int i = 0; i < datas.size(); i++) {
			T t = datas.get(i);
			if (t != null && t.canSelect() && !selected.contains(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Positions outside the data range and items that cannot be selected are skipped.
	 */
	public ArrayList<T> getSelectedItems() {
		ArrayList<T> result = new ArrayList<T>();
		for (int position : helper.getSelectedPositionList()) {
			if (position >= 0 && position < datas.size()) {
				T item = datas.get(position);
				if (item != null && item.canSelect()) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * Drops the position from the selection and shifts later selected positions down by one.
	 */
	@Override
	public void removeData(int position) {
		helper.removePosition(position);
		if (helper != defaultHelper) {
			defaultHelper.removePosition(position);
		}
		super.removeData(position);
	}

	/**
	 * Removes the item through removeData(int), so the selection shifts the same way.
	 */
	@Override
	public void removeData(T data) {
		int position = data != null ? datas.indexOf(data) : -1;
		if (position >= 0) {
			removeData(position);
		}
	}
}
