/*
 * Checks the invite page of a new account on a fixed 360x640dp xhdpi screen: the code the backend
 * holds for that phone is shown, the copy action puts it on the system clipboard, and the
 * instructions open. A second test makes the backend unreachable before the page opens and
 * requires the latest dialog to be gone.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.ixtemex.android.Backend;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteCodeTest {

	@Test
	public void theInviteCodeIsShownCopiedAndExplained() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		String code = Backend.start().state.inviteCode(phone);
		device.tapText("邀请享礼包");
		assertTrue(device.texts().toString(), device.texts().contains(code));
		assertTrue(device.texts().toString(), device.texts().contains("邀请码注册后双方各得优惠券"));

		device.tapText("复制邀请码");
		// The copy label is tapped, then btn_share_copy does the copy; the clipboard is read back
		// from the application's ClipboardManager.
		device.tap("btn_share_copy");
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// The first clip item must equal the code the backend holds for this phone.
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		device.tapText("使用说明");
		assertTrue(device.texts().toString(), device.texts().contains("邀请码如何使用"));
	}

	@Test
	public void aCodeThatCannotBeLoadedFreesTheScreen() {
		Device device = new Device();
		WalletFlows.freshAccount(device, 0);
		Backend.unreachable();
		device.tapText("邀请享礼包");
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}
}
