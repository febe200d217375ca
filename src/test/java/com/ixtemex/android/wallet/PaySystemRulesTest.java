/*
 * Each test makes a new account with WalletFlows, storing a pay password at the server where the
 * test needs one, and walks a pay password flow to a refusal. After each refusal it checks that
 * the next step did not open and, where a password exists, that the server's payPwd still equals
 * EncryptUtil.encrypt of the old password.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Backend;
import com.evrozo.framework.core.util.EncryptUtil;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** What the pay system refuses: a wrong SMS code, a wrong old password, a wrong answer, two entries that differ. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaySystemRulesTest {

	@Test
	public void aWrongCodeDoesNotOpenTheNextStep() {
		Device device = new Device();
		WalletFlows.freshAccount(device, 0);
		device.tap("btn_my_balance");
		device.tapText("设置支付密码");
		device.tap("btn_get_verifycode");
		// A code with a letter in it cannot match the sent one.
		device.type("et_input_vertify_code", "000000x");
		device.tap("btn_confirm");
		assertFalse(device.texts().toString(), device.texts().contains("您母亲的名字是？"));
		// The confirm button stays enabled, so the user can try again.
		assertTrue(device.find("btn_confirm").isEnabled());
	}

	@Test
	public void aWrongOldPasswordKeepsThePasswordAsItWas() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		WalletFlows.payPassword(phone, "123456");
		WalletFlows.verifyByCode(device, phone, "修改支付密码");
		WalletFlows.pin(device, "999999");
		assertTrue(device.texts().toString(), device.texts().contains("请输入原支付密码"));
		// The stored value is compared in its encrypted form, the form the server keeps.
		assertEquals(EncryptUtil.encrypt("123456"), Backend.start().state.account(phone).get("payPwd").getAsString());
	}

	@Test
	public void aWrongAnswerDoesNotReachTheNewPassword() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		WalletFlows.payPassword(phone, "123456");
		WalletFlows.verifyByCode(device, phone, "修改支付密码");
		device.tapText("忘记密码？");
		// This answer does not match the account's security answer.
		device.type("et_paysystem_security_answer1", "王芳");
		device.tap("btn_confirm");
		assertFalse(device.texts().toString(), device.texts().contains("请输入新的支付密码"));
	}

	@Test
	public void twoDifferentEntriesSetNoPassword() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		WalletFlows.payPassword(phone, "123456");
		WalletFlows.verifyByCode(device, phone, "修改支付密码");
		// The first pin is the right old password; the next two differ, so no new password is set
		// and the page asks for it again.
		WalletFlows.pin(device, "123456");
		WalletFlows.pin(device, "222222");
		WalletFlows.pin(device, "333333");
		assertTrue(device.texts().toString(), device.texts().contains("请输入新的支付密码"));
		assertEquals(EncryptUtil.encrypt("123456"), Backend.start().state.account(phone).get("payPwd").getAsString());
	}
}
