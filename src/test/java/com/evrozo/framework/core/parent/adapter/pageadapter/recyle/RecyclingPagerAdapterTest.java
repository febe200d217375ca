/*
 * Checks that the pager adapter reuses the view of a destroyed page for the next page it
 * instantiates, and stops reusing it once the data set has changed.
 */
package com.evrozo.framework.core.parent.adapter.pageadapter.recyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclingPagerAdapterTest {

	@Test
	public void aDestroyedPagesViewIsHandedToTheNextPageUntilTheDataChanges() {
		RecyclingPagerAdapter adapter = new RecyclingPagerAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup container) {
				// Reuses convertView when one is given, so a recycled page keeps its identity but
				// gets new text.
				TextView page = convertView != null ? (TextView) convertView : new TextView(container.getContext());
				page.setText("page " + position);
				return page;
			}

			@Override
			public int getCount() {
				return 5;
			}
		};
		FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());

		Object first = adapter.instantiateItem(pager, 0);
		// Removes the page from the container and keeps its view for reuse.
		adapter.destroyItem(pager, 0, first);
		Object second = adapter.instantiateItem(pager, 1);
		assertSame(first, second);
		assertEquals("page 1", ((TextView) second).getText().toString());
		// The destroyed view was removed, so only the reused page is attached.
		assertEquals(1, pager.getChildCount());

		adapter.destroyItem(pager, 1, second);
		// Views kept before this call are not handed out again, so page 2 gets a new view.
		adapter.notifyDataSetChanged();
		assertNotSame(second, adapter.instantiateItem(pager, 2));
	}
}
