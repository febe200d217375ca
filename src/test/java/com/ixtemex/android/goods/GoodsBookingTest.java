package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsBookingTest {

	@Test
	public void goodsOnPresellAreBookedThroughTheirConfirmAndCommit() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		int stock = Shop.get("goods/view", "goodsId", "108").get("storeAmount").getAsInt();
		TopPage.openGoods(device, "零食生鲜", "蟹类", "阳澄湖大闸蟹 礼盒");
		List<String> detail = TopPage.texts(device);
		assertTrue(detail.toString(), detail.containsAll(Arrays.asList("8月1日-9月15日", "9月20日起配送", "付全款预订，到期配送", "立即预订")));
		assertTrue(detail.toString(), detail.toString().contains("距离预订结束还有"));

		TopPage.tapText(device, "立即预订");
		List<String> confirm = TopPage.texts(device);
		assertTrue(confirm.toString(), confirm.containsAll(Arrays.asList("确认订单", "预订", "阳澄湖大闸蟹 礼盒", "在线支付", "提交订单")));
		TopPage.tapText(device, "提交订单");
		TopPage.tapInDialog(device, "确定");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).containsAll(Arrays.asList("在线支付", "去支付")));

		JsonObject booked = null;
		for (JsonElement o : Shop.get("order/lst", "userId", UserSession.getUserId(), "token", UserSession.getUserToken(), "type", "1").getAsJsonArray("list")) {
			if ("108".equals(o.getAsJsonObject().get("goodsId").getAsString()) && booked == null) {
				booked = o.getAsJsonObject();
			}
		}
		assertEquals(4, booked.get("orderType").getAsInt());
		assertEquals(stock - 1, Shop.get("goods/view", "goodsId", "108").get("storeAmount").getAsInt());
	}
}
