/*
 * Opens 大米 under 粮油 and the filter, then opens the 产地 attribute's own value page. Picking 吉林 and
 * confirming must leave only the matching goods in the list.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsAttributeValueListTest {

	@Test
	public void aValuePickedFromAnAttributesOwnListFiltersTheGoods() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		device.tapText("大米");
		device.tapText("筛选");

		device.tapText("产地");
		// The attribute's own page is recognised by its title bar text.
		assertTrue(device.texts().toString(), device.textsIn("tv_title_bar_text").contains("产地"));
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("全部", "黑龙江", "吉林")));
		device.tapText("吉林");
		device.tapText("确定");

		// Only texts inside loading_layout are checked, so goods names shown elsewhere on screen
		// do not count.
		List<String> list = device.textsIn("loading_layout");
		assertTrue(list.toString(), list.contains("东北大米 10kg"));
		assertFalse(list.toString(), list.contains("五常大米 5kg"));
	}
}
