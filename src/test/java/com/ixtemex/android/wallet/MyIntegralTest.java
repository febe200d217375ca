/*
 * Checks the demo account's points page: it must show the total the backend holds and a
 * registration entry of +120. When the load fails, the first child of loading_layout must end up
 * GONE.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Backend;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyIntegralTest {

	@Test
	public void thePointsAndHowTheyCame() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// The total is read from the backend as an int and turned into the plain string the page
		// shows, e.g. 120 becomes "120".
		String points = String.valueOf(Backend.start().state.account(Flows.DEMO_PHONE).get("points").getAsInt());
		device.tap("btn_my_integral");
		assertTrue(device.texts().toString(), device.texts().contains("我的积分"));
		assertTrue(device.texts().toString(), device.texts().contains(points));
		assertTrue(device.texts().toString(), device.texts().contains("注册赠送"));
		assertTrue(device.texts().toString(), device.texts().contains("+120"));
	}

	@Test
	public void pointsThatCannotBeLoadedEndTheirLoading() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// Made unreachable after login, so only the points load fails.
		Backend.unreachable();
		device.tap("btn_my_integral");
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("loading_layout")).getChildAt(0).getVisibility());
	}
}
