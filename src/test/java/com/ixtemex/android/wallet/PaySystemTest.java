/*
 * Robolectric tests of the wallet's pay-password screens, each on a new backend account that
 * WalletFlows logs in and takes past the balance page's SMS code check. Screens are driven by view
 * id and visible text, PINs are keyed on the app's own keyboard, and the outcome is read back from
 * the Backend's state. The backend is shared, and fresh phone numbers keep each test's account
 * apart.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Backend;
import com.evrozo.framework.core.util.EncryptUtil;
import com.google.gson.JsonObject;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaySystemTest {

	@Test
	public void setsSecurityQuestionsThenThePayPassword() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 20);
		WalletFlows.verifyByCode(device, phone, "设置支付密码");

		// the server's questions, the second one changed through the question picker
		assertTrue(device.texts().toString(), device.texts().contains("您的出生地是？"));
		device.tap("tv_paysystem_security_question2");
		device.tap("btn_ok");
		assertTrue(device.texts().toString(), device.texts().contains("您小学的名字是？"));
		device.type("et_input_paysystem_real_name", "张三");
		device.type("et_input_paysystem_identity_card", "110101199001011234");
		device.type("et_paysystem_security_answer1", "李梅");
		device.type("et_paysystem_security_answer2", "和平里小学");
		device.tap("btn_confirm");

		assertTrue(device.texts().toString(), device.texts().contains("请输入支付密码"));
		// The first entry of the new PIN; the second entry below must match it.
		WalletFlows.pin(device, "123456");
		assertTrue(device.texts().toString(), device.texts().contains("请再次输入支付密码"));
		WalletFlows.pin(device, "123456");

		assertTrue(device.texts().toString(), device.texts().contains("修改支付密码"));
		JsonObject account = Backend.start().state.account(phone);
		// The backend holds the password as EncryptUtil.encrypt gives it, so the expected value is
		// encrypted the same way rather than compared as digits.
		assertEquals(EncryptUtil.encrypt("123456"), account.get("payPwd").getAsString());
		// The second field's answer is stored under key "3", so the question chosen in the picker,
		// not the server's first offer, is the one saved.
		assertEquals("和平里小学", account.getAsJsonObject("answers").get("3").getAsString());
	}

	@Test
	public void modifiesThePayPasswordByTheOldOne() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 20);
		// Seeded straight on the backend with question "1" answered, so the balance page already
		// offers "修改支付密码" and the set-up screens are skipped.
		WalletFlows.payPassword(phone, "123456");
		WalletFlows.verifyByCode(device, phone, "修改支付密码");

		assertTrue(device.texts().toString(), device.texts().contains("请输入原支付密码"));
		WalletFlows.pin(device, "123456");
		assertTrue(device.texts().toString(), device.texts().contains("请输入新的支付密码"));
		WalletFlows.pin(device, "654321");
		WalletFlows.pin(device, "654321");

		assertTrue(device.texts().toString(), device.texts().contains("修改支付密码"));
		assertEquals(EncryptUtil.encrypt("654321"), Backend.start().state.account(phone).get("payPwd").getAsString());
	}

	@Test
	public void resetsAForgottenPayPasswordByTheSecurityQuestion() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 20);
		WalletFlows.payPassword(phone, "123456");
		WalletFlows.verifyByCode(device, phone, "修改支付密码");

		// The forgot path asks only the question payPassword seeded, so a single answer, the
		// seeded "李梅", is enough.
		device.tapText("忘记密码？");
		assertTrue(device.texts().toString(), device.texts().contains("您母亲的名字是？"));
		device.type("et_paysystem_security_answer1", "李梅");
		device.tap("btn_confirm");
		assertTrue(device.texts().toString(), device.texts().contains("请输入新的支付密码"));
		WalletFlows.pin(device, "111111");
		WalletFlows.pin(device, "111111");

		assertTrue(device.texts().toString(), device.texts().contains("修改支付密码"));
		assertEquals(EncryptUtil.encrypt("111111"), Backend.start().state.account(phone).get("payPwd").getAsString());
	}
}
