/*
 * The logged-in demo user books a dry-cleaning pickup from the home page. A time slot is chosen on
 * the wheel, and the booking is refused while the service agreement is unticked. It succeeds once
 * ticked, with the stub's order list, the success page and the order detail all agreeing on
 * today's date and the slot.
 */
package com.ixtemex.android.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LaundryBookingTest {

	@Test
	public void aPickupAtAChosenTimeIsBookedOnceTheAgreementIsAccepted() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("首页");
		device.tapText("干洗");
		device.tap("btn_dry");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("预约洗衣", "张三", "和平里小区3号楼2单元501", "取件时间")));

		// the pickup times: "立即上门" first, then today's slots; the finger turns the wheel to 09:00-12:00
		device.tap("delivery_time_container_top");
		((WheelView) device.find("time_list")).setCurrentItem(1);
		device.tap("btn_ok");
		assertTrue(device.texts().toString(), device.texts().contains("预计上门时间：今天 09:00-12:00"));

		// The order count is taken before any attempt, so the refusal can be shown to book nothing
		// and the success to book exactly one.
		int before = Backend.start().state.laundryOrders(Flows.DEMO_PHONE).size();
		// not agreed to the service terms: refused, nothing booked
		if (((CheckBox) device.find("cb_larndry_urer_protocol")).isChecked()) {
			device.tap("cb_larndry_protocol_container");
		}
		device.tap("btn_dry_confirm");
		assertEquals("请先阅读并同意洗衣服务协议",
				((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
		assertTrue(device.texts().toString(), !device.texts().contains("预约成功"));
		assertEquals(before, Backend.start().state.laundryOrders(Flows.DEMO_PHONE).size());

		device.tap("cb_larndry_protocol_container");
		device.tap("btn_dry_confirm");
		// Today's date in the same yyyy-MM-dd form the pages show. It is built from the test's own
		// clock, so a run across midnight could disagree with the app.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("预约成功", "我们将在" + today + " 09:00-12:00上门取件")));
		// The success tips view must hold exactly the one text.
		assertEquals(List.of("预约成功"), device.textsIn("tv_success_tips"));

		List<String> orders = Backend.start().state.laundryOrders(Flows.DEMO_PHONE);
		assertEquals(before + 1, orders.size());
		// The first order in the stub's list is taken to be the new booking, and it must carry
		// status 1 and the chosen slot.
		assertTrue(orders.get(0), orders.get(0).contains("\"status\":1") && orders.get(0).contains("\"bookingTimeTxt\":\"09:00-12:00\""));

		device.tap("btn_orderform_detail");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("订单状态 : 预约中", "取件时间：" + today + " 09:00-12:00", "取消订单")));
	}
}
