package com.ixtemex.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
}
