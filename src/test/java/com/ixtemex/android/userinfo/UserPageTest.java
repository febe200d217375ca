/*
 * Checks the user page before and after login: name, balance, points and order counts, a
 * laundry-order row, and the message-center badge from the server's tips, which clears once the
 * center is opened. Each figure is found by its label's place in the text list, then the
 * pending-receipt list is opened.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(AppTestRunner.class)
public class UserPageTest {

	@Test
	public void theUserPageShowsTheAccountItsOrderCountsAndTheServersTips() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		assertTrue(device.texts().toString(), device.texts().contains("登录/注册"));

		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.contains("演示用户"));
		// Balance and points sit just before their labels; the order counts sit just after theirs.
		assertEquals(texts.toString(), "200.00", texts.get(texts.indexOf("账户余额") - 1));
		assertEquals(texts.toString(), "120", texts.get(texts.indexOf("我的积分") - 1));
		assertEquals(texts.toString(), "1", texts.get(texts.indexOf("待收货") + 1));
		assertEquals(texts.toString(), "1", texts.get(texts.indexOf("待评价") + 1));

		// a laundry order shows its row; the server's tips: a badge on the message center until it is opened
		device.scrollTo("洗衣订单");
		assertTrue(device.texts().toString(), device.texts().contains("洗衣订单"));
		device.scrollTo("消息中心");
		assertEquals(device.texts().toString(), "1", device.texts().get(device.texts().indexOf("消息中心") + 1));
		device.tapText("消息中心");
		device.current().onBackPressed();
		device.settle();
		// After the message center was opened and left, the text after its label is no longer "1".
		assertTrue(device.texts().toString(), !"1".equals(device.texts().get(device.texts().indexOf("消息中心") + 1)));

		device.scrollTo("待收货");
		device.tapText("待收货");
		// The pending-receipt list must hold order D1002.
		assertTrue(device.texts().toString(), device.texts().toString().contains("D1002"));
	}
}
