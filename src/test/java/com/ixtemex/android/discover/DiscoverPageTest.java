/*
 * Tests the discover tab. Only the first category's posts show at first, switching category swaps
 * the posts, and DiscoverCache keeps the category list and each category's first page for the next
 * start. The second test seeds the stub with extra posts in category "2" and drags the list until
 * a further page is appended.
 */
package com.ixtemex.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DiscoverPageTest {

	@Test
	public void tabShowsCategoriesAndTheirPostsAndKeepsTheFirstPages() {
		Device device = new Device();
		Flows.home(device);

		device.tapText("发现");
		assertTrue(device.texts().toString(), device.texts().containsAll(java.util.Arrays.asList("美食", "生活", "秋天的第一箱苹果", "挑苹果的三个诀窍", "小编")));
		assertFalse(device.texts().contains("羽绒服清洗指南"));

		device.tapText("生活");
		assertTrue(device.texts().toString(), device.texts().contains("羽绒服清洗指南"));
		assertFalse(device.texts().contains("秋天的第一箱苹果"));

		// what was shown is kept for the next start, per category
		assertEquals("美食", DiscoverCache.loadCategories().get(0).catName);
		assertEquals("秋天的第一箱苹果", DiscoverCache.loadDiscoverList("1").get(0).discoverTitle);
		assertEquals("羽绒服清洗指南", DiscoverCache.loadDiscoverList("2").get(0).discoverTitle);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() {
		Device device = new Device();
		Flows.home(device);
		// Eighteen posts are added to the category that already shows "羽绒服清洗指南". The counts below
		// expect 19 in all: 16 on the first page, and 3 more after loading.
		for (int i = 1; i <= 18; i++) {
			Backend.start().state.addDiscoverPost("2", "生活小窍门" + i);
		}
		device.tapText("发现");
		device.tapText("生活");
		ListView list = (ListView) device.find("lv_discover");
		// Footer views, such as the load-more row, are subtracted so that only post rows are
		// counted.
		assertEquals(16, list.getAdapter().getCount() - list.getFooterViewsCount());

		// Drags up to 40 times until the second page arrives. The bound stops a load that never
		// comes from looping forever, and the assertion after the loop then reports the count.
		for (int i = 0; i < 40 && list.getAdapter().getCount() - list.getFooterViewsCount() < 19; i++) {
			device.drag("lv_discover", 0, -600);
		}
		assertEquals(19, list.getAdapter().getCount() - list.getFooterViewsCount());
		// One more drag brings the last seeded post, "生活小窍门18", on screen where texts() can see
		// it.
		device.drag("lv_discover", 0, -600);
		assertTrue(device.texts().toString(), device.texts().contains("生活小窍门18"));
	}
}
