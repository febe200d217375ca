/*
 * Checks my orders against the stub state: which seeded and added orders each state tab lists,
 * paging at the list's end, the pull to reload, and that evaluating an order after paging leaves
 * no duplicate rows. Orders are added and their statuses set in State before Flows.myOrders opens
 * the list, and the checks read only the texts inside the list. rows counts the server's rows
 * only, leaving out header and footer views.
 */
package com.ixtemex.android.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** My orders from the user page: the tabs by state, the next page on scrolling, a pull to refresh. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyOrdersTest {

	private final Device device = new Device();

	@Test
	public void eachTabShowsTheOrdersInItsState() {
		State state = Backend.start().state;
		String delivering = state.addOrder(Flows.DEMO_PHONE, "0", "106", 1);
		// Status 3 puts the added order next to D1002 under the delivery tab.
		state.setOrderStatus(delivering, 3);
		Flows.myOrders(device);
		List<String> all = device.textsIn("android:id/list");
		assertTrue(all.toString(), all.containsAll(List.of("订单编号 : " + delivering, "订单编号 : D1003", "订单编号 : D1002", "订单编号 : D1001", "去支付")));

		device.touchText("待付款");
		List<String> pay = device.textsIn("android:id/list");
		assertTrue(pay.toString(), pay.containsAll(List.of("订单编号 : D1003", "订单状态 : 新订单", "赣南脐橙 5斤装", "￥40.00", "去支付")));
		assertFalse(pay.toString(), pay.contains("订单编号 : D1002"));

		device.touchText("待收货");
		List<String> delivery = device.textsIn("android:id/list");
		assertTrue(delivery.toString(), delivery.containsAll(List.of("订单编号 : " + delivering, "订单编号 : D1002", "订单状态 : 配送中")));
		assertFalse(delivery.toString(), delivery.contains("订单编号 : D1003") || delivery.contains("订单编号 : D1001"));

		device.touchText("待评价");
		// The evaluate tab's first two texts are D1001's code and state, so D1001 leads that list.
		assertEquals(List.of("订单编号 : D1001", "订单状态 : 已完成"), device.textsIn("android:id/list").subList(0, 2));

		device.touchText("退换货");
		// None of the seeded orders falls under this tab, so it shows its empty text.
		assertTrue(device.texts().toString(), device.texts().contains("暂无订单"));
	}

	@Test
	public void theNextPageLoadsAtTheEndAndAPullShowsNewOrders() {
		State state = Backend.start().state;
		for (int i = 0; i < 17; i++) {
			state.addOrder(Flows.DEMO_PHONE, "0", "107", 1);
		}
		Flows.myOrders(device);
		// The found view is the pull-to-refresh wrapper, and the ListView inside it holds the rows
		// that are counted.
		ListView list = ((com.ixtemex.android.widget.IxtemexPullToRefreshListView) device.find("android:id/list")).getRefreshableView();
		assertEquals(16, rows(list));

		// a finger drags the list up to its end: the second page (the 4 oldest of 20) is added
		for (int i = 0; i < 10 && rows(list) == 16; i++) {
			// Each drag moves 1500 up; the loop stops as soon as the count changes from 16, or
			// after 10 drags.
			device.drag("android:id/list", 0, -1500);
		}
		// 3 seeded plus 17 added orders make 20: 16 on the first page and 4 on the second.
		assertEquals(20, rows(list));
		device.scrollTo("订单编号 : D1001");
		assertTrue(device.texts().toString(), device.texts().contains("订单编号 : D1001"));

		// meanwhile an order comes in; a pull down at the top reloads the first page
		String code = state.addOrder(Flows.DEMO_PHONE, "0", "103", 1);
		for (int i = 0; i < 10 && list.getFirstVisiblePosition() > 0; i++) {
			// The list is scrolled back to the top, with up to 10 drags, before the 400 pull
			// below.
			device.drag("android:id/list", 0, 1500);
		}
		device.drag("android:id/list", 0, 400);
		assertEquals("订单编号 : " + code, device.textsIn("android:id/list").get(0));
		// The reload replaces both pages with the newest 16, so the count drops from 20 to 16.
		assertEquals(16, rows(list));
	}

	@Test
	public void anOrderEvaluatedAfterPagingLeavesEachOrderListedOnce() {
		State state = Backend.start().state;
		String code = null;
		for (int i = 0; i < 17; i++) {
			code = state.addOrder(Flows.DEMO_PHONE, "0", "107", 1);
		}
		// Status 4 gives the last added order its evaluate action.
		state.setOrderStatus(code, 4);
		Flows.myOrders(device);
		ListView list = ((com.ixtemex.android.widget.IxtemexPullToRefreshListView) device.find("android:id/list")).getRefreshableView();
		for (int i = 0; i < 10 && rows(list) == 16; i++) {
			device.drag("android:id/list", 0, -1500);
		}

		device.tapText("订单编号 : " + code);
		device.tapText("评价订单");
		// A touch at 70% of the rating bar's width gives the courier a score, which the submit
		// requires.
		device.touch("rb_distribution_member_score", 0.7f, 0.5f);
		device.tapText("提交评价");
		device.back();
		java.util.Set<String> codes = new java.util.HashSet<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Header and footer entries are not Orderform, so only order rows are compared.
			if (list.getAdapter().getItem(i) instanceof Orderform) {
				String listed = ((Orderform) list.getAdapter().getItem(i)).orderCode;
				assertTrue("listed twice: " + listed, codes.add(listed));
			}
		}
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
