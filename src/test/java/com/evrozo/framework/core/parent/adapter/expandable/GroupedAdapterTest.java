/*
 * Checks that GroupedAdapter keeps one child list per group, matched to the groups in the order
 * the lists are added. It also checks that adding, removing and clearing children act on the right
 * group.
 */
package com.evrozo.framework.core.parent.adapter.expandable;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupedAdapterTest {

	/**
	 * Only the abstract view and id methods are stubbed, so the test exercises the data methods
	 * alone.
	 */
	static class Grouped extends GroupedAdapter<String, String> {
		Grouped(Context ctx) {
			super(ctx);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	@Test
	public void groupsKeepTheirChildrenThroughAddsAndRemovals() {
		Grouped adapter = new Grouped(RuntimeEnvironment.getApplication());
		adapter.setGroups(Arrays.asList("水果", "粮油"));
		adapter.addChildren(new ArrayList<String>(Arrays.asList("苹果", "香蕉")));
		// Each addChildren call fills the next group, so this list belongs to group 1.
		adapter.addChildren(new ArrayList<String>(Arrays.asList("大米")));
		// Appends to group 1, which then holds two children.
		adapter.addChild(1, "面粉");

		assertEquals(2, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(1));
		assertEquals("面粉", adapter.getChild(1, 1));

		adapter.removeChildAt(0, 0);
		// The remaining child moves up to index 0.
		assertEquals("香蕉", adapter.getChild(0, 0));
		adapter.clearChildren(0);
		assertEquals(0, adapter.getChildrenCount(0));
	}
}
