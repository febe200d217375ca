package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.R;
import com.ixtemex.android.widget.NumberCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailAddToCartTest {

	@Test
	public void anotherSpecIsChosenItsCountRaisedAndAddedToTheCartOnTheServerAndTheTab() throws Exception {
		Device device = new Device();
		Flows.home(device);
		TopPage.openGoods(device, "粮油", "大米", "东北大米 10kg");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("已售罄"));
		assertFalse(TopPage.root(device).findViewById(R.id.btn_add_to_shopping_cart).isEnabled());

		TopPage.tapText(device, "五常大米 5kg");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("库存充足"));
		assertEquals("五常大米 5kg", ((TextView) TopPage.root(device).findViewById(R.id.tv_goods_title)).getText().toString());
		// a spec out of stock cannot be chosen
		TopPage.tapText(device, "东北大米 10kg");
		assertEquals("五常大米 5kg", ((TextView) TopPage.root(device).findViewById(R.id.tv_goods_title)).getText().toString());

		NumberCounter counter = (NumberCounter) TopPage.root(device).findViewById(R.id.nc_count);
		counter.getIncreaseBtnImageView().performClick();
		counter.getIncreaseBtnImageView().performClick();
		device.settle();
		assertEquals(3, counter.getTotalCount());
		TopPage.tapText(device, "加入购物车");

		assertEquals("3", ((TextView) TopPage.root(device).findViewById(R.id.iv_shopping_cart_goods_num)).getText().toString());
		List<String> screen = device.texts();
		assertEquals(screen.toString(), "3", screen.get(screen.indexOf("购物车") + 1));
		int amount = 0;
		for (JsonElement line : Shop.get("cart/lst", "userType", "2", "uuid", IxtemexApplication.getInstance().getUuid()).getAsJsonArray("goodsList")) {
			if ("104".equals(line.getAsJsonObject().get("goodsId").getAsString())) {
				amount = line.getAsJsonObject().get("goodsAmount").getAsInt();
			}
		}
		assertEquals(3, amount);
	}
}
