/*
 * The graphic detail page is loaded with the goods detail, slides over it when "图文详情" is tapped,
 * and slides away again on back.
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

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsGraphicDetailTest {

	@Test
	public void theGraphicDetailSlidesUpWithItsPageAndBackSlidesDown() {
		Device device = new Device();
		Flows.home(device);
		GoodsDetailTest.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		// The goods' web page is already loaded when the detail opens, before "图文详情" is tapped.
		assertTrue(GoodsDetailTest.loadedUrl(device), GoodsDetailTest.loadedUrl(device).endsWith("/web/goods-101"));

		device.tapText("图文详情");
		// The label's absence from the scroll container's texts is taken as the graphic page now
		// covering it.
		assertFalse(device.textsIn("sc_good_detail_scroll_container").toString(), device.textsIn("sc_good_detail_scroll_container").contains("图文详情"));

		// Back returns the label, so back closes the graphic page and leaves the detail open.
		device.back();
		assertTrue(device.textsIn("sc_good_detail_scroll_container").toString(), device.textsIn("sc_good_detail_scroll_container").contains("图文详情"));
	}
}
