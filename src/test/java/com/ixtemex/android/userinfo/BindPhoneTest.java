/*
 * Moves the demo account to a new phone from the security center. A code sent to the old phone
 * must pass first, and a wrong one is refused; then a code goes to the new number. The result is
 * checked on screen as a masked number, and at the server, where the old password now logs in only
 * with the new phone.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.stubserver.State;
import com.ixtemex.android.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BindPhoneTest {

	@Test
	public void theAccountIsMovedToANewPhoneCheckedByCodesToBothPhones() throws Exception {
		State server = Backend.start().state;
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("安全中心");
		device.tapText("安全中心");
		device.tapText("绑定手机");

		device.tap("btn_get_verifycode");
		// "1234" is taken not to be the code the server sent; the real one is read from
		// server.code right after.
		device.type("et_vertify_code", "1234");
		device.tap("btn_confirm");
		assertEquals("验证码错误", device.lastToast());
		device.type("et_vertify_code", server.code(Flows.DEMO_PHONE));
		device.tap("btn_confirm");

		device.type("et_wait_bind_phone_number", "13733330000");
		device.tap("btn_get_verifycode");
		device.type("et_vertify_code", server.code("13733330000"));
		device.tap("btn_confirm");

		// The number is shown masked: first three and last four digits kept.
		assertTrue(device.texts().toString(), device.texts().contains("137****0000"));
		assertTrue(AccountServer.logsIn("13733330000", Flows.DEMO_PASSWORD));
		assertTrue(!AccountServer.logsIn(Flows.DEMO_PHONE, Flows.DEMO_PASSWORD));
	}
}
