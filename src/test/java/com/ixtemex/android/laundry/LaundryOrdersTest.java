/*
 * Tests the laundry order list and its detail, trace and confirmation screens, reached by logging
 * in with the demo account and tapping "洗衣订单". Each test first writes orders into the stub
 * server's State by booking, picking up or setting a status. It then opens the list through
 * openOrderList and acts on the screen. Results are read from screen texts, the list's wrapped
 * adapter, or the order JSON the server keeps. The helpers find the order ListView by its adapter
 * type, drag it with synthetic touch events, and put the window in touch mode before the list is
 * used.
 */
package com.ixtemex.android.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.util.BroadcastUtil;
import com.ixtemex.android.communityservice.laundry.orderformlist.LaundryOrderformListAdapter;
import com.ixtemex.stubserver.State;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** The laundry orders, reached from the user page's laundry orders row. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LaundryOrdersTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own Device.
	 */
	private final Device device = new Device();

	/**
	 * Touch mode is set after login and before the list opens, so the list does not keep a
	 * selection. The state is returned for later checks against the server.
	 */
	private State openOrderList() {
		State state = Backend.start().state;
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		inTouchMode(device.current().getWindow().getDecorView());
		device.tapText("洗衣订单");
		return state;
	}

	@Test
	public void theListLoadsItsNextPageWhenScrolledToItsEnd() {
		State state = Backend.start().state;
		// Seventeen orders is one more than the first page of 16 asserted below, so a second page
		// exists.
		for (int i = 0; i < 17; i++) {
			state.bookLaundry(Flows.DEMO_PHONE);
		}
		openOrderList();
		ListView list = orderList(device.current().getWindow().getDecorView());
		// Header and footer views are subtracted so only order rows are counted.
		assertEquals(16, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// a finger drags the list up, slowly, to its end
		int total = state.laundryOrders(Flows.DEMO_PHONE).size();
		// Drags until the last row is visible, at most 10 times, so the loop ends even if no page
		// is added.
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(list);
		}
		device.settle();
		// Two pages hold at most 32 rows. For example, with 17 orders on the server the expected
		// count is min(17, 32) = 17.
		assertEquals(Math.min(total, 32), list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void anOrderCancelledAfterPagingLeavesEachOrderListedOnce() {
		State state = Backend.start().state;
		String code = null;
		// code ends as the last order booked, the one cancelled below.
		for (int i = 0; i < 17; i++) {
			code = state.bookLaundry(Flows.DEMO_PHONE);
		}
		openOrderList();
		ListView list = orderList(device.current().getWindow().getDecorView());
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(list);
		}
		device.settle();

		// The order is cancelled from its detail, and going back returns to the list that was
		// already paged.
		device.tapText("订单号 : " + code);
		device.tap("btn_orderform_cancel");
		device.back();
		LaundryOrderformListAdapter adapter = (LaundryOrderformListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		java.util.Set<String> codes = new java.util.HashSet<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// HashSet.add returns false for a code already seen, so the first duplicate fails the
			// test with its code.
			assertTrue("listed twice: " + adapter.getItem(i).orderCode, codes.add(adapter.getItem(i).orderCode));
		}
	}

	@Test
	public void aBookedOrderIsCancelledFromItsDetail() {
		String code = Backend.start().state.bookLaundry(Flows.DEMO_PHONE);
		State state = openOrderList();
		device.tapText("订单号 : " + code);
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("订单详情", "订单状态 : 预约中", "张三", "取消订单")));

		device.tap("btn_orderform_cancel");
		assertTrue(device.texts().toString(), device.texts().contains("订单状态 : 已取消"));
		// The cancelled order is stored on the server with status 99.
		assertTrue(state.laundryOrders(Flows.DEMO_PHONE).get(0).contains("\"status\":99"));
	}

	@Test
	public void aPickedUpOrderIsConfirmedWithADeliveryTimeAndACouponLess() {
		State state = Backend.start().state;
		String code = state.bookLaundry(Flows.DEMO_PHONE);
		// The detail must show the pick-up's items, with 共3件 matching 2 + 1, the two counts passed
		// here.
		state.pickUpLaundry(code, "W1", 2, "W3", 1);
		openOrderList();
		device.tapText("订单号 : " + code);
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("确认订单", "订单状态 : 待确认", "衬衫", "x2", "共3件", "￥70.00", "请选择送回时间")));

		device.tap("delivery_time_container_top");
		device.tap("btn_ok");
		// Tapping the top time slot and then OK chooses "今天 09:00-12:00".
		assertTrue(device.texts().toString(), device.texts().contains("送回时间：今天 09:00-12:00"));

		// the service coupon: added by its code in the coupon list, then chosen; 5 off 70
		device.tap("coupon_container");
		device.tap("btn_confirm");
		device.type("et_input_coupon_code", "WASH5");
		device.tap("btn_ok");
		device.tapText("洗衣满20减5");
		// The coupon takes 5 off the 70.00 total, giving 65.00, and the chosen delivery time
		// stays.
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("-￥5.00", "￥65.00", "送回时间：今天 09:00-12:00")));

		device.tap("btn_orderform_commit");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("提交成功", "衣物将于今天 09:00-12:00送回")));
		String order = state.laundryOrders(Flows.DEMO_PHONE).get(0);
		// The server records the order as status 4 with money 65.0, the total after the coupon,
		// and couponMoney 5.0.
		assertTrue(order, order.contains("\"status\":4") && order.contains("\"money\":65.0") && order.contains("\"couponMoney\":5.0"));

		device.tap("btn_orderform_detail");
		// After the order is submitted, the detail shows the delivery date as yyyy-MM-dd for today
		// instead of "今天".
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("订单状态 : 洗涤中", "送回时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 09:00-12:00", "-￥5.00", "￥65.00")));
	}

	@Test
	public void aConfirmationTheNetworkFailsFreesTheScreen() {
		State state = Backend.start().state;
		String code = state.bookLaundry(Flows.DEMO_PHONE);
		state.pickUpLaundry(code, "W1", 2);
		openOrderList();
		device.tapText("订单号 : " + code);
		device.tap("delivery_time_container_top");
		device.tap("btn_ok");

		Backend.unreachable();
		device.tap("btn_orderform_commit");
		// After the failed submit the latest dialog must be dismissed and the order still "待确认",
		// so the user can retry.
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertTrue(device.texts().toString(), device.texts().contains("订单状态 : 待确认"));
	}

	@Test
	public void aCouponTheOrderCannotUseIsRefusedAndThePriceStays() {
		State state = Backend.start().state;
		String code = state.bookLaundry(Flows.DEMO_PHONE);
		state.pickUpLaundry(code, "W1", 1);
		openOrderList();
		device.tapText("订单号 : " + code);
		// a shop coupon added in the order's coupon list, which does not offer it, handed back as chosen all the same
		device.tap("coupon_container");
		device.tap("btn_confirm");
		device.type("et_input_coupon_code", "SHOP3");
		device.tap("btn_ok");
		device.back();
		// Finds SHOP3 in the account's JSON by seriesNumber and broadcasts it as selected, as the
		// coupon list would. The detail must refuse it with a toast and keep the price at 15.00
		// instead of showing 12.00.
		for (JsonElement c : state.account(Flows.DEMO_PHONE).getAsJsonArray("coupons")) {
			if ("SHOP3".equals(c.getAsJsonObject().get("seriesNumber").getAsString())) {
				BroadcastUtil.sendCouponSelected(device.current(), new Gson().fromJson(c, Coupon.class));
			}
		}
		device.settle();
		assertEquals("该优惠券不能用于此订单", device.lastToast());
		assertTrue(device.texts().toString(), device.texts().contains("￥15.00") && !device.texts().contains("￥12.00"));
	}

	@Test
	public void theTraceShowsTheOrdersStepsTheNewestFirst() {
		State state = Backend.start().state;
		String code = state.bookLaundry(Flows.DEMO_PHONE);
		// Setting status 2 adds a second step. The trace lists steps newest first, so "待取件" comes
		// before "预约中".
		state.setOrderStatus(code, 2);
		openOrderList();
		openTrace(code);
		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("订单号 : " + code, "洗衣订单：待取件", "洗衣订单：预约中")));
		assertTrue(texts.toString(), texts.indexOf("洗衣订单：待取件") < texts.indexOf("洗衣订单：预约中"));
	}

	@Test
	public void aTraceThatCannotBeLoadedEndsItsLoading() {
		String code = Backend.start().state.bookLaundry(Flows.DEMO_PHONE);
		openOrderList();
		Backend.unreachable();
		openTrace(code);
		// The loading layout's first child is the indicator; GONE means loading ended despite the
		// failure.
		assertEquals(View.GONE, ((android.view.ViewGroup) device.find("loading_layout")).getChildAt(0).getVisibility());
	}

	/** Taps the trace button on this order's row. */
	private void openTrace(String code) {
		// Only rows currently laid out are checked, so a row scrolled out of view is not found and
		// nothing is clicked.
		ListView list = orderList(device.current().getWindow().getDecorView());
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			android.widget.TextView label = row.findViewById(R.id.lt_orderform_code);
			if (label != null && label.getText().toString().equals("订单号 : " + code)) {
				row.findViewById(R.id.btn_orderform_trace).performClick();
			}
		}
		device.settle();
	}

	/** A phone's window is in touch mode (Robolectric's starts out of it, so a list would keep a selection). */
	private static void inTouchMode(View decor) {
		// Calls View.getViewRootImpl and ViewRootImpl.ensureTouchModeLocally(true) by reflection.
		// Any reflection failure fails the test as an AssertionError.
		try {
			Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
			java.lang.reflect.Method ensure = root.getClass().getDeclaredMethod("ensureTouchModeLocally", boolean.class);
			ensure.setAccessible(true);
			ensure.invoke(root, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static ListView orderList(View view) {
		// Matches the first shown ListView whose adapter is a HeaderViewListAdapter wrapping
		// LaundryOrderformListAdapter, searching depth-first.
		if (view instanceof ListView && ((ListView) view).getAdapter() != null && view.isShown()
				&& ((android.widget.HeaderViewListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter() instanceof LaundryOrderformListAdapter) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = orderList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void drag(ListView list) {
		// Moves from 90% to 10% of the list's height at its horizontal center in 20 moves, 100 ms
		// apart, then lifts at 2100 ms. For a height of 800 that goes from 720 to 80, 32 px per
		// step.
		float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 20, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, to, 0));
		device.settle();
	}
}
