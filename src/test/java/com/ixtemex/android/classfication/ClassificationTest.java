/*
 * Drives the classification tab against the Backend stub server through Device and Flows. It
 * checks three things: the category levels come from the server, tapping a level three shows its
 * goods and records a statistics call, and a level two's goods can be narrowed through the
 * filter's category list. Each assertion reads device.texts() again after the taps before it, so
 * it sees the current screen, and its message prints the whole screen when it fails.
 */
package com.ixtemex.android.classfication;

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

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassificationTest {

	@Test
	public void levelsFromTheServerOpenACategorysGoodsAndTheLevelThreeList() {
		Device device = new Device();
		Flows.home(device);

		// level one, and the first one's levels two and three
		device.tapText("分类");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("水果", "粮油", "零食生鲜", "国产水果", "苹果", "柑橘", "进口水果", "车厘子")));
		device.tapText("零食生鲜");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("饼干", "苏打饼干", "水产", "蟹类")));

		// a level three opens its goods
		device.tapText("苏打饼干");
		assertTrue(device.texts().toString(), device.texts().contains("苏打饼干 400g"));
		// The stub's stats map is keyed by request path, and only the key set's text is searched,
		// so any recorded path that contains "/Statistics/category" passes.
		assertTrue(Backend.start().state.stats.toString(), Backend.start().state.stats.keySet().toString().contains("/Statistics/category"));
		// Going back returns to the tab, which is needed before "水果" can be tapped as a level one.
		device.back();

		// a level two opens its goods; its filter lists the level threes, and one of them narrows the list
		device.tapText("水果");
		device.tapText("国产水果");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("红富士苹果 5斤装", "赣南脐橙 5斤装")));
		device.tapText("筛选");
		device.tapText("分类");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("国产水果", "全部", "苹果", "柑橘")));
		device.tapText("柑橘");
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("赣南脐橙 5斤装"));
		assertFalse(device.texts().toString(), device.texts().contains("红富士苹果 5斤装"));
	}
}
