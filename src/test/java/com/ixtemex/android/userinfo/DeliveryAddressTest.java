/*
 * Tests the delivery address list reached from the logged-in user page: adding an address in a
 * chosen community, making it the default, editing, and removing. It also checks the refusals the
 * edit form gives and a list that fails to load. Each test starts its own Device from home and
 * logs in with the demo account. Results are read from screen texts and the latest toast.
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
public class DeliveryAddressTest {

	@Test
	public void addressesAreAddedInAChosenCommunityMadeDefaultModifiedAndRemoved() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("收货地址");
		device.tapText("收货地址");
		assertTrue(device.texts().toString(), device.texts().contains("和平里小区3号楼2单元501"));

		device.tapText("新增收货地址");
		device.type("et_input_consignee", "李四");
		device.type("et_input_address", "5号楼101");
		device.tap("rl_xiaoqu_container");
		device.tapText("安定门小区");
		device.tap("cb_set_to_default_container");
		// Back on the list, the name right after the "默认" label belongs to the default address,
		// expected to be the new one.
		device.tap("btn_confirm");
		// the list, read again from the server: the new address is the default one
		List<String> texts = device.texts();
		assertEquals(texts.toString(), "李四", texts.get(texts.indexOf("默认") + 1));
		// An address shows as its community name followed by the typed detail, "安定门小区" + "5号楼101".
		assertTrue(texts.toString(), texts.contains("安定门小区5号楼101"));

		// Tapping an existing consignee opens its edit form, and only the name is changed.
		device.tapText("张三");
		device.type("et_input_consignee", "张三丰");
		device.tap("btn_confirm");
		assertTrue(device.texts().toString(), device.texts().contains("张三丰"));

		device.tapText("李四");
		device.tap("btn_delete");
		texts = device.texts();
		assertTrue(texts.toString(), !texts.contains("李四") && texts.contains("张三丰"));
	}

	@Test
	public void aWrongPhoneAndRemovingTheLastAddressAreRefused() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("收货地址");
		device.tapText("收货地址");
		device.tapText("张三");

		// A five-digit mobile number is refused with a toast when saving.
		device.type("et_input_mobile", "13800");
		device.tap("btn_confirm");
		assertEquals("收货人手机号码不正确", device.lastToast());
		// Deleting is refused with a toast, and "删除地址" still shows, so the edit form stays open.
		device.tap("btn_delete");
		assertEquals("请至少保留一个收货地址", device.lastToast());
		assertTrue(device.texts().toString(), device.texts().contains("删除地址"));
	}

	@Test
	public void aListThatCannotBeLoadedEndsItsLoading() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		com.ixtemex.android.Backend.unreachable();
		device.tapText("收货地址");
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("loading_layout")).getChildAt(0).getVisibility());
	}
}
