/*
 * Exercises the cart tab against the stub server's cart, which is keyed by the device's uuid
 * before login and by the phone number after it. As the assertions read it, each entry maps a
 * goods id to an int array: the first value is the count and the second the selected flag, 1 or 0.
 * addApplesAndOpenCart adds one 红富士苹果 5斤装 (goods 101) through the apples' list and opens the cart
 * from there, which is where every test starts. The screen's totals are checked together with the
 * server's cart, so each action in the cart is proven to reach the server.
 */
package com.ixtemex.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.widget.NumberCounter;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The cart tab: what the goods list adds, counts, selection, delete, edit mode, favourites, the device's cart at login. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CartTest {

	/** From the main screen: the apples' list, its add button, then the cart through the list's cart button. */
	static List<String> addApplesAndOpenCart(Device device) {
		Flows.addToCart(device, "苹果", 1);
		device.tap("iv_shoppingcart_bg");
		return device.textsIn("lv_shopping_cart_list");
	}

	static String uuid() {
		// The application's uuid keys the server's cart while no user is logged in.
		return IxtemexApplication.getInstance().getUuid();
	}

	static NumberCounter counter(Device device) {
		// The count stepper of the cart's single row.
		return (NumberCounter) device.find("nc_count");
	}

	@Test
	public void countsSelectionAndDeleteChangeTheTotalsAndTheServersCart() {
		State state = Backend.start().state;
		Device device = new Device();
		Flows.home(device);

		assertTrue(addApplesAndOpenCart(device).contains("红富士苹果 5斤装"));
		assertTrue(device.texts().toString(), device.texts().contains("结算(1)"));

		// The stepper's buttons are clicked directly, and settle lets the cart update finish
		// before the checks.
		counter(device).getIncreaseBtnImageView().performClick();
		device.settle();
		assertTrue(device.texts().toString(), device.texts().contains("结算(2)"));
		// Two at ￥59.80 means the apples cost ￥29.90 each.
		assertTrue(device.texts().toString(), device.textsIn("tv_total_price").contains("￥59.80"));
		assertEquals(2, state.cartOf(uuid()).get("101")[0]);

		// Unticking the row drops the settle count to 0 and the server's selected flag to 0;
		// select all puts both back.
		device.tap("cb_select_item_container");
		assertTrue(device.texts().toString(), device.texts().contains("结算(0)"));
		assertEquals(0, state.cartOf(uuid()).get("101")[1]);
		device.tap("select_all_container");
		assertTrue(device.texts().toString(), device.texts().contains("结算(2)"));
		assertEquals(1, state.cartOf(uuid()).get("101")[1]);

		// down to one more: the delete question, then the row goes
		counter(device).getReduceBtnImageView().performClick();
		device.settle();
		// From 2, the first reduce gives 1, and the second, at the minimum, asks whether to delete
		// instead of going to 0.
		counter(device).getReduceBtnImageView().performClick();
		device.settle();
		assertTrue(device.texts().toString(), device.texts().contains("确定要删除该商品吗？"));
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("购物车还是空的"));
		assertTrue(state.cartOf(uuid()).isEmpty());
	}

	@Test
	public void aFavouriteJoinsTheCartAndEditModeDeletesTheChosenGoods() {
		State state = Backend.start().state;
		Device device = new Device();
		Flows.home(device);
		addApplesAndOpenCart(device);

		// The favourites' add button puts a second goods in the cart, so the server's cart holds
		// two ids and both count toward settling.
		device.tap("iv_favorite_goods_btn_add_to_shopping_cart");
		assertEquals(2, state.cartOf(uuid()).size());
		assertTrue(device.texts().toString(), device.texts().contains("结算(2)"));

		device.tapText("编辑");
		// In edit mode, select all and then remove asks about both goods, the 2 in the question.
		device.tap("edit_mode_selected_all_container");
		device.tap("btn_edit_mode_remove");
		assertTrue(device.texts().toString(), device.texts().contains("确定删除选中的2件商品吗？"));
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("购物车还是空的"));
		assertTrue(state.cartOf(uuid()).isEmpty());
	}

	@Test
	public void theDevicesCartJoinsTheAccountsCartAtLogin() {
		State state = Backend.start().state;
		// An account made for this test, logged in below, whose cart receives the device's goods.
		state.addShopper("13900000701", "123456", "1001", 0, null);
		Device device = new Device();
		Flows.home(device);
		addApplesAndOpenCart(device);
		// Two backs leave the cart and the apples' list before logging in.
		device.back();
		device.back();

		Flows.login(device, "13900000701", "123456");
		// After login, the device's single apple is found in the cart kept under the phone number.
		assertEquals(1, state.cartOf("13900000701").get("101")[0]);
		device.tapText("购物车");
		assertTrue(device.texts().toString(), device.textsIn("lv_shopping_cart_list").contains("红富士苹果 5斤装"));
	}
}
