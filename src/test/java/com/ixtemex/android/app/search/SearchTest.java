/*
 * Covers the search screen opened from the home tab: hot keywords, hints while typing, searching
 * from a hint or a hot keyword, the results' filter, the history and its clearing, and the refusal
 * of an empty keyword. Results are read from the results list alone through results(), so titles
 * elsewhere on the screen don't count. Going back from the results returns to the search screen,
 * which shows the history once something has been searched.
 */
package com.ixtemex.android.app.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

	@Test
	public void hotKeywordsHintsResultsWithConditionsAndHistory() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("搜索");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("热门搜索", "苹果", "大米", "车厘子", "饼干", "花生油")));
		assertFalse(device.texts().toString(), device.texts().contains("搜索历史"));

		// hints as the user types; a hint searches
		device.type("tv_title_bar_search_edit", "大");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("五常大米 5kg", "东北大米 10kg")));
		device.tapText("东北大米 10kg");
		assertTrue(results(device).toString(), results(device).contains("东北大米 10kg") && !results(device).contains("五常大米 5kg"));
		// The stub server records each statistics path it receives, and the search must have
		// reached one that contains /Statistics/search.
		assertTrue(Backend.start().state.stats.toString(), Backend.start().state.stats.keySet().toString().contains("/Statistics/search"));
		device.back();

		// a hot keyword searches; the results' filter holds the conditions of what was found
		device.tapText("大米");
		assertTrue(results(device).toString(), results(device).containsAll(Arrays.asList("五常大米 5kg", "东北大米 10kg")));
		device.tapText("筛选");
		device.tapText("黑龙江");
		device.tapText("确定");
		// The 黑龙江 filter keeps 五常大米 and drops 东北大米, the same split as in the category list.
		assertTrue(results(device).toString(), results(device).contains("五常大米 5kg") && !results(device).contains("东北大米 10kg"));
		device.back();

		// the history keeps both, the newest first, and is cleared
		List<String> texts = device.texts();
		int history = texts.indexOf("搜索历史");
		// Looking only from the history heading onward keeps the hot keyword 大米 above it from
		// satisfying the check.
		assertTrue(texts.toString(), history >= 0 && texts.subList(history, texts.size()).containsAll(Arrays.asList("大米", "东北大米 10kg")));
		// lastIndexOf picks the history's copy of 大米. 东北大米 10kg was searched first, so it must sit
		// below 大米 for the newest to come first.
		assertTrue(texts.toString(), texts.lastIndexOf("大米") < texts.lastIndexOf("东北大米 10kg"));
		device.tapText("清空");
		assertFalse(device.texts().toString(), device.texts().contains("搜索历史"));
	}

	@Test
	public void anEmptyKeywordIsNotSearched() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("搜索");
		// The title bar's right view starts the search. With an empty keyword it only shows the
		// toast, and the hot keywords stay with no results filter.
		device.tap("tv_title_bar_right");
		assertTrue(device.toast().toString(), device.toast().contains("请输入搜索关键词"));
		assertTrue(device.texts().toString(), device.texts().contains("热门搜索"));
		assertFalse(device.texts().toString(), device.texts().contains("筛选"));
	}

	/** The results list's texts. */
	private static List<String> results(Device device) {
		// android:id/list is the platform's list id, used here by the results screen's list.
		return device.textsIn("android:id/list");
	}
}
