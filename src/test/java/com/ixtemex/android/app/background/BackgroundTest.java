/*
 * Checks the app's background work end to end against the stub backend: statistics and crash
 * uploads, push messages and their notifications, binding the push client id at login, a batched
 * sending strategy, and the develop mode's server switch and restart. The statistics host is
 * reached by pointing the JVM's HTTP proxy properties at the stub server only around the calls
 * that should succeed. Clearing the host afterwards makes later connections go direct again. Each
 * test calls Backend.start(), and the assertions read that server's recorded state: stats, uploads
 * and pushClients.
 */
package com.ixtemex.android.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.BackgroundService;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.app.developmode.DevelopModeStore;
import com.ixtemex.android.app.splash.SplashActivity;
import com.ixtemex.android.common.entity.IntentKey;
import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.util.TesterModeVerifier;
import com.ixtemex.android.statistics.bi.record.SendingStrategyHolder;
import com.ixtemex.stubserver.StubServer;
import com.ixtemex.android.statistics.crash.CrashHandler;
import com.ixtemex.android.common.constants.StoragePaths;
import com.pushservice.PushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BackgroundTest {

	@Test
	public void installStartupAndTriggerEventsReachTheStatisticsHosts() {
		StubServer server = Backend.start();
		// the statistics system's own host is named by the code: a proxy setting points it at this machine
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			Flows.home(new Device());
		} finally {
			System.clearProperty("http.proxyHost");
		}

		// The stats map counts requests per path. A first start is expected to report the version
		// record, the app open and the shop startup, and to send at least one trigger event.
		assertTrue(server.state.stats.toString(), server.state.stats.containsKey("/version/record"));
		assertTrue(server.state.stats.containsKey("/open/app"));
		assertTrue(server.state.stats.containsKey("/bi/shop/startup"));
		assertTrue(server.state.stats.get("/bi/shop/applyevent") > 0);
	}

	@Test
	public void aCrashIsUploadedToTheStatisticsHostAndKeptOnTheDeviceWhileItCannotBe() {
		StubServer server = Backend.start();
		Device device = new Device();
		Flows.home(device);
		// the app's handler in front of the platform's, whose end of the process a test can't take
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
		// No proxy is set yet, so this crash's upload can't reach the statistics host and it is
		// kept as one file in the exception directory.
		new CrashHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("offline"));
		device.settle();
		assertEquals(1, new File(StoragePaths.exceptionDir).listFiles().length);

		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			// The statistics host now resolves to the stub server, which records the upload with
			// its logTitle made of the exception's class and message.
			new CrashHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("online"));
			device.settle();
		} finally {
			System.clearProperty("http.proxyHost");
		}
		assertTrue(server.state.uploads.toString(), server.state.uploads.stream()
				.anyMatch(u -> "java.lang.IllegalStateException: online".equals(u.get("logTitle"))));
		// The directory still holds a single file after the uploaded crash, so a crash that
		// reaches the server adds no file of its own.
		assertEquals(1, new File(StoragePaths.exceptionDir).listFiles().length);
	}

	@Test
	public void aPushMessageBecomesANotificationWhoseTapOpensItsGoods() {
		Device device = new Device();
		Flows.home(device);
		Context context = RuntimeEnvironment.getApplication();

		// The payload's extra, 101, is the goods whose page the notification's tap opens, shown as
		// 红富士苹果 5斤装.
		PushManager.getInstance().deliver(context, "{\"bannerId\":\"9\",\"bannerName\":\"苹果上新\",\"bannerType\":\"2\",\"extra\":\"101\"}");
		device.settle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);

		// The notification's content intent holds a broadcast. Sending its saved intent by hand
		// does what the user's tap on the notification would.
		context.sendBroadcast(shadowOf(notification.contentIntent).getSavedIntent());
		device.settle();
		assertTrue(device.texts().toString(), device.texts().contains("红富士苹果 5斤装"));
	}

	@Test
	public void theDevicesPushClientIdIsBoundToTheUserWhoLogsIn() {
		StubServer server = Backend.start();
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
		// The stub server maps each push client id to the phone of the account it was bound to, so
		// this device's id must map to the demo phone.
		assertEquals(Flows.DEMO_PHONE, server.state.pushClients.get(clientId));
	}

	@Test
	public void aTimedStrategyKeepsTheEventsOnTheDeviceAndSendsThemAsABatch() {
		StubServer server = Backend.start();
		// Sets the strategy the stub server hands out; its second value matches the ten seconds
		// the main looper is advanced below. The finally block puts back (1, 60) so later tests on
		// the same server send as before.
		server.state.setStrategy(2, 10);
		int before;
		try {
			// the strategy fetched at a start is saved, and followed from the next start of the app's process on
			Device device = new Device();
			Flows.home(device);
			// Clearing the static flag makes the holder read the saved strategy again instead of
			// keeping the one it loaded earlier in this JVM.
			SendingStrategyHolder.loaded = false; // read anew, as the next process does
			device.quit();
			// Uploads recorded up to here belong to the first start. The sublist below keeps only
			// what the second start sent.
			before = server.state.uploads.size();
			device = new Device();
			Flows.home(device);
			device.tapText("分类");
			device.tapText("我的");
			// Advances the main looper's clock by ten seconds so the timed sending can fire
			// without a real wait.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
			device.settle();
		} finally {
			server.state.setStrategy(1, 60);
		}
		List<Map<String, String>> sent = new ArrayList<>(server.state.uploads);
		sent = sent.subList(before, sent.size());
		// No upload may carry currentPath, the field of a single event record, and at least one
		// must carry a batchInfo array of two or more records.
		assertTrue(sent.toString(), sent.stream().noneMatch(u -> u.containsKey("currentPath")));
		// the server takes a batch that is one JSON array, here of several records
		assertTrue(sent.toString(), sent.stream().anyMatch(u -> u.containsKey("batchInfo")
				&& com.google.gson.JsonParser.parseString(u.get("batchInfo")).getAsJsonArray().size() > 1));
	}

	@Test
	public void theDevelopModeDialogBehindTheTesterGateSwitchesTheServer() {
		Device device = new Device();
		Flows.home(device);
		// The device isn't verified as a tester, so the dialog is opened through the helper
		// directly, past that gate.
		assertFalse(TesterModeVerifier.isVerified(device.current()));

		IxtemexApplication.getInstance().getDevelopModeHelper().show(device.current());
		device.settle();
		device.tapText("服务器切换");
		device.tapText("预览服务器");
		// what its OK button does before it ends the process (which a test can't take)
		IxtemexApplication.getInstance().getDevelopModeHelper().applySavedSelections();
		assertEquals("http://127.0.0.1:8083", ApiUrls.getBaseUrl());
	}

	@Test
	public void theSavedServerSelectionIsAppliedAndTheServiceRestartsTheApp() {
		new DevelopModeStore(RuntimeEnvironment.getApplication()).saveData("{\"0001\":[\"0012\"]}");
		// A DevelopModeManager built after the save applies the stored selection, which here gives
		// port 8082.
		new DevelopModeManager();
		assertEquals("http://127.0.0.1:8082", ApiUrls.getBaseUrl());

		Intent reboot = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class);
		reboot.putExtra(IntentKey.Key_Service_Cmd, BackgroundService.CMD_REBOOT);
		// Runs the service's reboot command once; the check then reads the next activity the
		// application started.
		Robolectric.buildIntentService(BackgroundService.class, reboot).create().handleIntent();
		Intent started = shadowOf(IxtemexApplication.getInstance()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
	}
}
