/*
 * Sets up wallet tests: accounts are made on the backend and logged in through the app, pay
 * security is seeded on the backend directly, and the SMS check is passed with the code read from
 * backend state.
 */
package com.ixtemex.android.wallet;

import com.evrozo.framework.core.util.EncryptUtil;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

/**
 * The wallet tests' ways in: an account of the test's own on the backend, logged in through the user tab.
 */
final class WalletFlows {

	static final String PASSWORD = "123456";
	private static int seq;

	/** A new account (this balance, the demo's address) on the backend, logged in from the main screen: its phone. */
	static String freshAccount(Device device, double balance) {
		// E.g. millis 1700000123456 / 100 = 17000001234, plus seq 1 = 17000001235, mod 10^8 =
		// 1235, giving 13700001235; seq separates calls made within the same 100 ms.
		String phone = String.format("137%08d", (System.currentTimeMillis() / 100 + ++seq) % 100000000L);
		Flows.home(device);
		Backend.start().state.addShopper(phone, PASSWORD, "1001", balance, null);
		Flows.login(device, phone, PASSWORD);
		return phone;
	}

	/** Set-up: the account's pay password and the answer to the question "您母亲的名字是？". */
	static void payPassword(String phone, String pin) {
		Backend.start().state.setPaySecurity(phone, EncryptUtil.encrypt(pin), "1", "李梅");
	}

	/** Keys the digits in on the app's own digital keyboard. */
	static void pin(Device device, String digits) {
		for (char c : digits.toCharArray()) {
			// Each digit is found by its visible text, so the keyboard must be on screen.
			device.tapText(String.valueOf(c));
		}
	}

	/** From the user tab: the balance page, the pay-password entry on it, the SMS code asked for and typed in. */
	static void verifyByCode(Device device, String phone, String entry) {
		device.tap("btn_my_balance");
		device.tapText(entry);
		device.tap("btn_get_verifycode");
		device.type("et_input_vertify_code", Backend.start().state.code(phone));
		device.tap("btn_confirm");
	}
}
