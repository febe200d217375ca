/*
 * Tests the laundry services screen opened by the home entry "干洗" and the price list opened by
 * tapping a service. Screen texts are checked against what LaundryClassificationCache holds after
 * loading from the stub server. The second test calls Backend.unreachable() before opening the
 * price list and expects the loading indicator to be hidden.
 */
package com.ixtemex.android.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.LaundryClassificationCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LaundryClassificationTest {

	@Test
	public void homeEntryOpensTheServicesAndAServiceOpensThePriceListAtIt() {
		Device device = new Device();
		Flows.home(device);

		device.tapText("干洗");
		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("洗衣服务", "干洗", "15", "起", "水洗", "8")));
		// The cache must hold "干洗" as the first level-one category.
		assertEquals("干洗", LaundryClassificationCache.getLaundryClassificationLevelOne().get(0).catName);

		device.tapText("水洗");
		texts = device.texts();
		// every service's prices, the tapped one in sight: a shirt 15 (20 before, 7.5折), a sheet 8
		assertTrue(texts.toString(), texts.containsAll(List.of("价格中心", "水洗", "床单", "单人/双人", "￥8.00", "￥12.00", "6.7折", "预约洗衣")));
		// Under key "0", the second group's first goods must be "床单", matching the row shown on
		// screen.
		assertEquals("床单", LaundryClassificationCache.getLaundryClassificationLevelTwo("0").get(1).goods.get(0).goodsName);
	}

	@Test
	public void aPriceListThatCannotBeLoadedEndsItsLoading() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("干洗");
		com.ixtemex.android.Backend.unreachable();
		device.tapText("水洗");
		// The loading layout's first child is the indicator; GONE means loading ended even though
		// the request failed.
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("ll_loading_layout")).getChildAt(0).getVisibility());
	}
}
