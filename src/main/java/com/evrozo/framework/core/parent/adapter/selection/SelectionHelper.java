/*
 * Keeps an unordered list of selected data indexes, adjusted by a header count on entry, and
 * rewrites it when rows are removed so each entry still names the same item. The PositionProvider
 * is read only by selectAll, to learn the first index and how many follow.
 */
package com.evrozo.framework.core.parent.adapter.selection;

import com.evrozo.framework.core.parent.adapter.selection.base.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectionHelper implements SelectionTracker {

	public interface PositionProvider {
		public int getPositionCount();

		public int getFirstPosition();
	}

	private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	private PositionProvider provider;

	public SelectionHelper(PositionProvider provider) {
		this.provider = provider;
	}

	@Override
	public void toggleSelection(int position, int headerViewsCount) {
		// Stores position minus headerViewsCount; for example position 3 with one header toggles
		// index 2.
		int location = selectedPositions.indexOf(position - headerViewsCount);
		if (location == -1) {
			selectedPositions.add(position - headerViewsCount);
		} else {
			selectedPositions.remove(location);
		}
	}

	@Override
	public void selectPosition(int position, int headerViewsCount) {
		if (selectedPositions.indexOf(position - headerViewsCount) == -1) {
			selectedPositions.add(position - headerViewsCount);
		}
	}

	@Override
	public void deselectPosition(int position, int headerViewsCount) {
		int location = selectedPositions.indexOf(position - headerViewsCount);
		if (location != -1) {
			selectedPositions.remove(location);
		}
	}

	@Override
	public boolean isSelected(int position) {
		return selectedPositions.contains(position);
	}

	/**
	 * Adds each index from the first position up to first plus count minus one, skipping ones
	 * already present.
	 */
	public void selectAll() {
		for (int i = provider.getFirstPosition(); i < provider
				.getFirstPosition() + provider.getPositionCount(); i++) {
			if (!selectedPositions.contains(i)) {
				selectedPositions.add(i);
			}
		}
	}

	public void clearSelection() {
		selectedPositions.clear();
	}

	public int[] getSelectedPositionsArray() {
		int[] selededPosition = new int[selectedPositions.size()];
		for (int i = 0; i < selectedPositions.size(); i++) {
			selededPosition[i] = selectedPositions.get(i);
		}
		return selededPosition;
	}

	/**
	 * Returns the live list, so changes made through it alter the selection.
	 */
	public ArrayList<Integer> getSelectedPositionList() {
		return selectedPositions;
	}

	/**
	 * Drops the index if selected, then moves each larger entry down by one: with [2, 5], removing
	 * 2 leaves [4], and removing 3 leaves [2, 4].
	 */
	public void removePosition(int position) {
		int location = selectedPositions.indexOf(position);
		if (location != -1) {
			selectedPositions.remove(location);
		}
		// shift the positions behind the removed one
		for (int i = 0; i < selectedPositions.size(); i++) {
			int pos = selectedPositions.get(i);
			if (pos > position) {
				selectedPositions.set(i, pos - 1);
			}
		}
	}

	/**
	 * Works on a copy, so the passed list may be this helper's own list; it goes largest first so
	 * earlier removals do not shift indexes still to come, e.g. [1, 3] removes 3 then 1.
	 */
	public void removePositions(ArrayList<Integer> positions) {
		ArrayList<Integer> tmp = (ArrayList<Integer>) positions.clone();
		Collections.sort(tmp, new Comparator<Integer>() {
			public int compare(Integer lhs, Integer rhs) {
				return lhs > rhs ? -1 : (lhs == rhs) ? 0 : 1;
			}
		});
		for (int pos : tmp) {
			removePosition(pos);
		}
	}

}
