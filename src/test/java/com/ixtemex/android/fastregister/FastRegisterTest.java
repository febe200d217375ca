/*
 * A guest with one goods in the cart settles the cart and reaches the quick order page, then
 * enters a consignee, an address and a mobile number and asks for a verification code. A wrong
 * code is refused by toast. The code the stub actually issued then leads on to order confirmation.
 * The stub's State is read directly, both for that code and for the new account's cart.
 */
package com.ixtemex.android.fastregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A guest settling the cart registers on the quick order page with a verification code, then orders. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FastRegisterTest {

	@Test
	public void aGuestRegistersWithTheCodeAndGoesOnToConfirmWithTheNewAddress() {
		State state = Backend.start().state;
		Device device = new Device();
		Flows.home(device);
		Flows.addToCart(device, "苹果", 1);
		device.tap("iv_shoppingcart_bg");
		device.tap("btn_settle_accounts");
		assertTrue(device.texts().toString(), device.texts().contains("快速下单"));

		device.type("et_input_consignee", "李四");
		device.type("et_input_address", "5号楼101");
		device.type("et_input_mobile", "13900000761");
		device.tap("btn_get_verifycode");
		// The wrong code is built to differ from the issued one: "111111" if the stub sent
		// "000000", otherwise "000000".
		device.type("et_input_verify", "000000".equals(state.code("13900000761")) ? "111111" : "000000");
		device.tap("btn_confirm");
		assertTrue(device.toast().toString(), device.toast().contains("验证码不正确"));

		device.type("et_input_verify", state.code("13900000761"));
		device.tap("btn_confirm");
		assertTrue(device.texts().toString(), device.texts().contains("提交订单"));
		// The confirm page shows the community name followed by the typed "5号楼101".
		assertTrue(device.texts().toString(), device.texts().contains("和平里小区5号楼101"));
		// the device's cart went to the new account
		assertEquals(1, state.cartOf("13900000761").get("101")[0]);
	}
}
