/*
 * Exercises the multi-select and single-select adapters. Positions arrive as list rows and become
 * item indexes by subtracting the header count, and selections are reported by item index.
 * Removing items, or removing the selected ones, clears their selection.
 */
package com.evrozo.framework.core.parent.adapter.selection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectionAdaptersTest {

	/**
	 * Every item may be selected, so no selection is refused.
	 */
	static class Item implements SelectableItem {
		final String name;

		Item(String name) {
			this.name = name;
		}

		@Override
		public boolean canSelect() {
			return true;
		}
	}

	static class Multi extends MultiSelectAdapter<Item> {
		Multi(Context ctx) {
			super(ctx);
		}

		/**
		 * The whole list counts as positions, starting from 0.
		 */
		@Override
		public int getPositionCount() {
			return getCount();
		}

		@Override
		public int getFirstPosition() {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}
	}

	static class Single extends SingleSelectAdapter<String> {
		Single(Context ctx) {
			super(ctx);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}
	}

	@Test
	public void multiSelectKeepsItsSelectionAcrossListHeadersAndRemovals() {
		Multi adapter = new Multi(RuntimeEnvironment.getApplication());
		adapter.setDatas(new ArrayList<Item>(Arrays.asList(new Item("a"), new Item("b"), new Item("c"))));

		adapter.toggleSelection(2, 1); // a list with one header: the second row is item 1
		// Row 3 with one header is item 2, so items 1 and 2 are now selected.
		adapter.toggleSelection(3, 1);
		assertArrayEquals(new int[]{1, 2}, adapter.getSelectedPositions());
		// A second toggle on the same row deselects item 2, leaving only b.
		adapter.toggleSelection(3, 1);
		assertEquals("b", adapter.getSelectedItems().get(0).name);
		assertFalse(adapter.isAllSelected());

		adapter.selectAll();
		assertTrue(adapter.isAllSelected());
		// Leaves a and c selected; removing them keeps only b, and the selection is emptied.
		adapter.deselectPosition(1, 0);
		adapter.removeSelectedItems();
		assertEquals(1, adapter.getCount());
		assertEquals("b", ((Item) adapter.getItem(0)).name);
		assertEquals(0, adapter.getSelectedPositions().length);
	}

	@Test
	public void singleSelectHoldsOnePositionAndLosesItWithItsItem() {
		Single adapter = new Single(RuntimeEnvironment.getApplication());
		adapter.setDatas(new ArrayList<String>(Arrays.asList("a", "b", "c")));

		adapter.selectPosition(1, 0);
		// Selecting another position replaces the first one, so only 2 is held.
		adapter.selectPosition(2, 0);
		assertEquals(2, adapter.getSelectedPosition());
		assertFalse(adapter.isSelected(1));

		adapter.removeData(2);
		// Removing the selected item clears the selection to -1.
		assertEquals(-1, adapter.getSelectedPosition());
		adapter.toggleSelection(1, 0);
		assertTrue(adapter.isSelected(1));
		// Toggling a selected position clears it again.
		adapter.toggleSelection(1, 0);
		assertFalse(adapter.isSelected(1));
	}
}
