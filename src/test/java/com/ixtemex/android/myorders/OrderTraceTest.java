/*
 * Tests the trace screen reached from order D1002's detail through "订单跟踪", after Flows.myOrders
 * opens the order list. The first test checks the list's leading texts, the order of steps and the
 * courier row. The second calls Backend.unreachable() before opening the trace and expects the
 * loading indicator to be hidden.
 */
package com.ixtemex.android.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** An order's trace from its detail: the order's steps, the newest first, under its delivery state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderTraceTest {

	/**
	 * JUnit creates this per test method, so each test has its own Device.
	 */
	private final Device device = new Device();

	@Test
	public void anOrderOnItsWayShowsItsStepsAndItsCourier() {
		Flows.myOrders(device);
		device.tapText("订单编号 : D1002");
		device.tapText("订单跟踪");
		// Only texts inside the list are read, so the order's fields come first and the steps
		// follow. Their indexes show the newest step comes first.
		List<String> texts = device.textsIn("android:id/list");
		assertEquals(List.of("订单编号 : D1002", "商品名称 : 五常大米 5kg", "商品数量 : 1件", "订单状态：配送中"), texts.subList(0, 4));
		assertTrue(texts.toString(), texts.indexOf("订单状态：配送中") < texts.indexOf("订单状态：新订单"));
		// the delivery piece: the courier, to call
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("配送员：王师傅", "联系配送员")));
	}

	@Test
	public void aTraceThatCannotBeLoadedEndsItsLoading() {
		Flows.myOrders(device);
		device.tapText("订单编号 : D1002");
		com.ixtemex.android.Backend.unreachable();
		device.tapText("订单跟踪");
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("loading_layout")).getChildAt(0).getVisibility());
	}
}
