package com.ixtemex.android.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsAttributeValueListTest {

	@Test
	public void aValuePickedFromAnAttributesListFiltersTheGoodsList() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		device.tapText("大米");
		TopPage.tapText(device, "筛选");
		TopPage.drawFrames(device);

		TopPage.tapText(device, "产地");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).containsAll(Arrays.asList("产地", "全部", "黑龙江", "吉林")));
		TopPage.tapText(device, "吉林");
		TopPage.tapText(device, "确定");
		TopPage.drawFrames(device);

		List<String> list = TopPage.texts(device);
		assertTrue(list.toString(), list.contains("东北大米 10kg"));
		assertFalse(list.toString(), list.contains("五常大米 5kg"));
	}
}
