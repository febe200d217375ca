/*
 * End-to-end start-up tests run on the simulated Device against the test backend. One checks that
 * a fresh install picks a community and then shows home data; the other checks that a deep link
 * opens the goods page it names.
 */
package com.ixtemex.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.app.community.FirstCommunityActivity;
import com.ixtemex.android.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallChoosesACommunityAndOpensHomeWithTheServersData() {
		Backend.start();
		System.setProperty("baidu.location", "39.95,116.41,北京市,北京市,东城区");
		Device device = new Device();

		// With no saved community, the launcher opens the community picker first.
		assertEquals(FirstCommunityActivity.class, device.launch().getClass());
		assertTrue(device.texts().toString(), device.texts().contains("和平里小区-东城区"));

		// Tapping the community's row leads to MainActivity.
		assertEquals(MainActivity.class, device.tapText("和平里小区-东城区").getClass());
		assertTrue(device.texts().toString(), device.texts().contains("和平里小区"));
		assertTrue(device.texts().toString(), device.texts().contains("水果"));
	}

	@Test
	public void aLinkWithAQueryOpensThePageItNames() {
		Device device = new Device();
		Flows.home(device);
		// Every activity ends, so the link launch starts from an empty stack.
		device.quit();

		device.launch(android.net.Uri.parse("ixtemex://open?bannerType=2&extra=103&bannerName=cherry"));
		// The goods page may need more than one settle, so the loop settles up to 20 more times
		// until its add-to-cart button text shows.
		for (int i = 0; i < 20 && !device.texts().contains("加入购物车"); i++) {
			device.settle();
		}
		assertTrue(device.texts().toString(), device.texts().contains("智利车厘子 1kg"));
	}
}
