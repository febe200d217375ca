/*
 * Single-choice list adapter that tracks one selected data index, or -1 for none, and moves that
 * index as rows are removed so it stays on the same item. Toggling refreshes the list; select and
 * deselect leave the refresh to the caller.
 */
package com.evrozo.framework.core.parent.adapter.selection;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSafeListAdapter;
import com.evrozo.framework.core.parent.adapter.selection.base.SelectionTracker;

import java.util.ArrayList;

/**
 * 单选 
 */
abstract class SingleSelectAdapter<T> extends AbstractSafeListAdapter<T> implements SelectionTracker{
	private static final int NO_POSITION = -1;
	private int selectedPosition = NO_POSITION;
	
	public SingleSelectAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public void toggleSelection(int position, int headerViewsCount) {
		// Subtracts the header count, so position 5 with two headers selects or clears index 3;
		// toggling the current index clears it.
		int readPosition = position - headerViewsCount;
		if (readPosition == selectedPosition) {
			selectedPosition = NO_POSITION;
		} else {
			selectedPosition = readPosition;
		}
		notifyDataSetChanged();
	}

	@Override
	public void selectPosition(int position, int headerViewsCount) {
		int readPosition = position - headerViewsCount;
		selectedPosition = readPosition;
	}

	@Override
	public void deselectPosition(int position, int headerViewsCount) {
		int readPosition = position - headerViewsCount;
		if (readPosition == selectedPosition) {
			selectedPosition = NO_POSITION;
		}
	}

	@Override
	public boolean isSelected(int position) {
		return selectedPosition == position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	@Override
	public void removeData(int position) {
		// A selection after the removed index is shifted down by one so it keeps its item.
		if(selectedPosition == position){
			selectedPosition = -1;
		} else if(selectedPosition > position){
			selectedPosition--;
		}
		super.removeData(position);
	}
	
	/**
	 * An item not found gives -1 and leaves the selection unchanged; otherwise a selection of 4
	 * becomes 3 after removing index 2.
	 */
	@Override
	public void removeData(T data){
		ArrayList<T> datas = getDatas();
		if(datas != null && datas.size() > 0){
			int indexOf = datas.indexOf(data);
			if(selectedPosition == indexOf){
				selectedPosition = -1;
			} else if(indexOf >= 0 && selectedPosition > indexOf){
				selectedPosition--;
			}
		}
		super.removeData(data);
	}
	
}
