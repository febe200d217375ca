/*
 * Multi-choice list adapter that keeps the chosen item indexes in a SelectionHelper, with itself
 * as that helper's position source, and keeps those indexes in step with the data as rows are
 * removed. Selection calls go to the current helper, which subclasses may swap for another; each
 * removal is applied to the current helper and also to the default one when they differ, so both
 * stay aligned with the list. Positions are stored after subtracting the header count, so they are
 * data indexes.
 */
package com.evrozo.framework.core.parent.adapter.selection;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSafeListAdapter;
import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;
import com.evrozo.framework.core.parent.adapter.selection.base.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 多选
 */
abstract class MultiSelectAdapter<T extends SelectableItem> extends AbstractSafeListAdapter
		implements SelectionTracker, SelectionHelper.PositionProvider{
	
	/**
	 * Built with this adapter as the PositionProvider, so selectAll spans the range the subclass
	 * reports.
	 */
	private SelectionHelper defaultHelper = new SelectionHelper(this);
	
	private SelectionHelper helper = defaultHelper;
	
	public MultiSelectAdapter(Context ctx) {
		super(ctx);
	}
	
	protected void setHelper(SelectionHelper helper){
		this.helper = helper;
	}
	
	protected SelectionHelper getDefaultHelper(){
		return defaultHelper;
	}

	/**
	 * Toggle, selectAll and clearSelection refresh the list themselves; selectPosition and
	 * deselectPosition leave the refresh to the caller.
	 */
	@Override
	public void toggleSelection(int position, int headerViewsCount) {
		helper.toggleSelection(position, headerViewsCount);
		notifyDataSetChanged();
	}

	@Override
	public void selectPosition(int position, int headerViewsCount) {
		helper.selectPosition(position, headerViewsCount);
	}

	@Override
	public void deselectPosition(int position, int headerViewsCount) {
		helper.deselectPosition(position, headerViewsCount);
	}

	/**
	 * Takes a data index with no header offset, matching what the toggle and select calls store.
	 */
	@Override
	public boolean isSelected(int position) {
		return helper.isSelected(position);
	}

	public void selectAll() {
		helper.selectAll();
		notifyDataSetChanged();
	}

	public void clearSelection() {
		helper.clearSelection();
		notifyDataSetChanged();
	}
	
	/**
	 * False when nothing is selected or the data is empty; otherwise true only if the index of
	 * each non-null, selectable item is selected. For example, with three items where item 1
	 * cannot be selected, a selection of 0 and 2 gives true.
	 */
	public boolean isAllSelected(){
		boolean isAllSelected = false;
		int[] selectedPositions = getSelectedPositions();
		if(selectedPositions != null && selectedPositions.length>0){
			if(getDatas() != null && getDatas().size() > 0){
				isAllSelected = true;
				for(int i=0;i<getDatas().size();i++){
					T t = (T) getDatas().get(i);
					if(t != null && t.canSelect()){
						boolean isThisSelected = false;
						for(int pos : selectedPositions){
							if(pos == i){
								isThisSelected = true;
								break;
							}
						}
						if(!isThisSelected){
							isAllSelected = false;
							break;
						}
					}
				}
			}
		}
		return isAllSelected;
	}

	public int[] getSelectedPositions() {
		return helper.getSelectedPositionsArray();
	}

	public ArrayList<Integer> getSelectedPositionList() {
		return helper.getSelectedPositionList();
	}

	/**
	 * Skips stored indexes outside the data and items that are null or not selectable.
	 */
	public ArrayList<T> getSelectedItems() {
		ArrayList<T> selectedArray = new ArrayList<T>();
		if(getSelectedPositionList() != null){
			for(int selectPosition : getSelectedPositionList()){
				if(selectPosition >=0 && selectPosition < getDatas().size()){
					T item = (T) getDatas().get(selectPosition);
					if(item != null && item.canSelect()){
						selectedArray.add(item);	
					}
				}
			}
		}
		return selectedArray;
	}

	public void removeSelectedItems() {
		if(getSelectedPositionList() != null){
			
			//Must begin from big to small.
			ArrayList<Integer> removePositions = (ArrayList<Integer>)getSelectedPositionList().clone();
			Collections.sort(removePositions , new Comparator<Integer>() {
		        public int compare(Integer lhs, Integer rhs) {
		            return lhs > rhs ? -1 : (lhs == rhs) ? 0 : 1;
		        }
		    });
			
			// Calls the parent's removeData so the helpers are not shifted per row; they are
			// adjusted once below, after all rows are gone.
			for(int rmPos : removePositions){
				super.removeData(rmPos);
			}
			
			helper.removePositions(getSelectedPositionList());
			
			if(helper != getDefaultHelper()){
				getDefaultHelper().removePositions(removePositions);
			}
		}
	}
	
	@Override
	public void removeData(int position) {
		helper.removePosition(position);
		if(helper != getDefaultHelper()){
			getDefaultHelper().removePosition(position);
		}
		super.removeData(position);
	}
	
	@Override
	public void removeData(Object item){
		removeItem((T) item);
	}
	
	public void removeItem(T data){
		ArrayList<T> datas = (ArrayList<T>)getDatas();
		if(datas != null && datas.size() > 0){
			int indexOf = datas.indexOf(data);
			
			// Later selected positions are shifted down here, like removeData by position.
			if(indexOf != -1){
				helper.removePosition(indexOf);
				if(helper != getDefaultHelper()){
					getDefaultHelper().removePosition(indexOf);
				}
			}
		}
		super.removeData(data);
	}

	@Override
	public abstract int getPositionCount();

	@Override
	public abstract int getFirstPosition();
}
