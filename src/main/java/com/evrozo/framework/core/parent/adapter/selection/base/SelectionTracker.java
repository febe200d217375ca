/*
 * Contract shared by the selection helpers, so adapters can change which rows are selected without
 * knowing how that state is stored.
 */
package com.evrozo.framework.core.parent.adapter.selection.base;

/**
 * Selection state of a list by position. The int/int calls take the list position and the list's
 * header count; isSelected takes a position already minus headers.
 */
public interface SelectionTracker {

	void toggleSelection(int position, int headerViewsCount);

	void selectPosition(int position, int headerViewsCount);

	void deselectPosition(int position, int headerViewsCount);

	boolean isSelected(int position);
}
