package com.ixtemex.android.app.goods.goodslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsListTest {

	@Test
	public void categoryGoodsSortFilterAndAddToTheCart() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		device.tapText("米面");
		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.indexOf("五常大米 5kg") < texts.indexOf("东北大米 10kg"));

		// price from high to low: the second touch of the price tab
		device.touchText("价格");
		device.touchText("价格");
		texts = device.texts();
		assertTrue(texts.toString(), texts.indexOf("东北大米 10kg") >= 0 && texts.indexOf("东北大米 10kg") < texts.indexOf("五常大米 5kg"));

		// the filter drawer: origin 黑龙江 leaves the goods from there, its tag shown above the list
		device.tapText("筛选");
		device.tapText("黑龙江");
		device.tapText("确定");
		texts = device.texts();
		assertTrue(texts.toString(), texts.contains("五常大米 5kg") && texts.contains("黑龙江"));
		assertFalse(texts.toString(), texts.contains("东北大米 10kg"));

		// add to the cart from the list: the count goes up, and the server's cart holds it
		assertEquals("0", ((android.widget.TextView) device.find("tv_shoppingcart_num")).getText().toString());
		device.tap("iv_btn_add_to_shopping_cart");
		assertEquals("1", ((android.widget.TextView) device.find("tv_shoppingcart_num")).getText().toString());
		device.tap("iv_shoppingcart_bg");
		List<String> cart = device.textsIn("lv_shopping_cart_list");
		assertTrue(cart.toString(), cart.contains("五常大米 5kg"));
	}

	@Test
	public void goodsOutOfStockIsNotAdded() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		device.tapText("米面");
		// the filter leaves the goods out of stock alone in the list
		device.tapText("筛选");
		device.tapText("吉林");
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("东北大米 10kg"));
		device.tap("iv_btn_add_to_shopping_cart");
		assertEquals("0", ((android.widget.TextView) device.find("tv_shoppingcart_num")).getText().toString());
		assertTrue(device.toast().toString(), device.toast().contains("该商品库存不足"));
	}

	@Test
	public void filtersThatCannotBeLoadedEndTheirLoading() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		Backend.unreachable();
		device.tapText("米面");
		device.tapText("筛选");
		// the drawer's loading view, its first child
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("menu_layout_right")).getChildAt(0).getVisibility());
		// confirming the filters that never came leaves the list
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("筛选"));
	}

	@Test
	public void anAddTheNetworkFailsIsReported() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("分类");
		device.tapText("粮油");
		device.tapText("米面");
		// the goods in stock alone in the list
		device.tapText("筛选");
		device.tapText("黑龙江");
		device.tapText("确定");
		Backend.unreachable();
		device.tap("iv_btn_add_to_shopping_cart");
		assertTrue(device.toast().toString(), device.toast().toString().contains("加入购物车失败"));
	}
}
