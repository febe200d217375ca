/*
 * Opens a sold-out spec, switches to an in-stock sibling spec, raises the count to three and adds
 * it to the cart. It then checks the detail's badge, the cart count shown after "购物车", and the
 * stub's cart. No one logs in, so that cart is keyed by the app's uuid.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.widget.NumberCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsDetailAddToCartTest {

	@Test
	public void anotherSpecIsChosenItsCountRaisedAndAddedToTheCart() {
		Device device = new Device();
		Flows.home(device);
		GoodsDetailTest.openGoods(device, "粮油", "大米", "东北大米 10kg");
		assertTrue(device.texts().toString(), device.texts().contains("已售罄"));
		// A sold-out spec leaves add-to-cart disabled.
		assertFalse(device.find("btn_add_to_shopping_cart").isEnabled());

		device.tapText("五常大米 5kg");
		assertEquals("五常大米 5kg", title(device));
		assertTrue(device.texts().toString(), device.texts().contains("库存充足"));
		// a spec out of stock is not chosen
		device.tapText("东北大米 10kg");
		// Tapping the sold-out spec again must not replace the chosen in-stock spec.
		assertEquals("五常大米 5kg", title(device));

		NumberCounter counter = (NumberCounter) device.find("nc_count");
		counter.getIncreaseBtnImageView().performClick();
		counter.getIncreaseBtnImageView().performClick();
		// The increase button is clicked directly rather than through Device, so settle() runs the
		// main-looper work those clicks posted.
		device.settle();
		assertEquals(3, counter.getTotalCount());
		device.tap("btn_add_to_shopping_cart");

		assertEquals("3", ((TextView) device.find("iv_shopping_cart_goods_num")).getText().toString());
		List<String> screen = device.texts();
		// The cart tab's count is expected as the text right after the "购物车" label.
		assertEquals(screen.toString(), "3", screen.get(screen.indexOf("购物车") + 1));
		// The first array element is read as the quantity held for goods "104".
		assertEquals(3, Backend.start().state.cartOf(IxtemexApplication.getInstance().getUuid()).get("104")[0]);
	}

	private static String title(Device device) {
		return ((TextView) device.find("tv_goods_title")).getText().toString();
	}
}
