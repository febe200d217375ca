/*
 * Tests the settings screen reached from home through "我的" then "设置": clearing the cache,
 * switching push messages, checking for an update, and sending feedback. The first three tests
 * start from settings(), and each builds its own Device. The feedback tests log in with the demo
 * account instead. They read the result either from the stub server's state or from the screen
 * after Backend.unreachable() is called before the send.
 */
package com.ixtemex.android.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.common.util.CacheUtils;
import com.ixtemex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SettingsTest {

	/**
	 * Returns a new Device already on the settings screen, so no test shares screen state with
	 * another.
	 */
	private static Device settings() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("设置");
		return device;
	}

	@Test
	public void clearingTheCacheAsksFirstThenEmptiesIt() {
		Device device = settings();
		// The size must not be "0 B" before clearing, or the later check would pass without the
		// clear doing anything.
		assertTrue(device.texts().toString(), !device.texts().contains("0 B"));

		device.tapText("清空缓存");
		// Tapping "清空缓存" alone is not enough: the cache is emptied only once "确定" is tapped in the
		// prompt.
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("0 B"));
		// Checks the utility's own size as well as the label, so a label changed without emptying
		// the cache still fails.
		assertEquals("0 B", CacheUtils.getCacheSize(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void thePushSwitchTurnsMessagesOffAndOn() {
		Device device = settings();
		Context context = RuntimeEnvironment.getApplication();
		// Push starts on, and each tap of the "接收消息通知" row flips it; both directions are checked.
		assertTrue(PushHelper.isPushTurnedOn2(context));

		device.tapText("接收消息通知");
		assertFalse(PushHelper.isPushTurnedOn2(context));
		device.tapText("接收消息通知");
		assertTrue(PushHelper.isPushTurnedOn2(context));
	}

	@Test
	public void checkingForAnUpdateOffersTheServersVersionAndHandsItsDownloadToTheSystem() {
		Device device = settings();
		device.tapText("检查更新");
		assertTrue(device.texts().toString(), device.texts().contains("修复已知问题"));

		device.tapText("确定");
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request request = null;
		// Request ids are not known up front, so ids are tried from 0 upward until the shadow
		// returns one. The count of 1 asserted above is what lets this loop stop.
		for (long id = 0; request == null; id++) {
			request = shadowOf(downloads).getRequest(id);
		}
		assertTrue(shadowOf(request).getUri().toString().endsWith("/files/app.apk"));
	}

	@Test
	public void feedbackReachesTheServer() {
		StubServer server = Backend.start();
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("意见反馈");
		device.type("et_feedback_content", "希望增加夜间配送");
		device.tap("btn_confirm");

		// The last entry in the server's feedback list is taken as the one just sent.
		assertEquals("希望增加夜间配送", server.state.feedback.get(server.state.feedback.size() - 1).get("content").getAsString());
	}

	@Test
	public void feedbackTheNetworkFailsCanBeSentAgain() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("意见反馈");
		device.type("et_feedback_content", "希望增加夜间配送");
		Backend.unreachable();
		device.tap("btn_confirm");
		// After the failed send the confirm button must be enabled again and "提交" still shown, so
		// the user can send again.
		assertTrue(device.find("btn_confirm").isEnabled());
		assertTrue(device.texts().toString(), device.texts().contains("提交"));
	}
}
