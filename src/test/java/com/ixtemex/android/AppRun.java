/*
 * Drives the app from its launcher under Robolectric on a 360x640dp xhdpi screen and asserts
 * nothing. run() writes the develop-mode preferences into the app's data folder first, then builds
 * a Device, launches it and plays each tap named in the app.taps property in order. After every
 * step print() lists the top activity and the texts it shows, and the final screen is saved as a
 * PNG.
 */
package com.ixtemex.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start: a fresh install started as a device starts it, against the server that the saved
 * develop-mode selection names (the local one, 0014). -Dapp.taps=id,text:label,... clicks those views in turn;
 * each screen's texts are printed and the last one is drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppRun {

	@Test
	public void run() throws Exception {
		// saved where the app's DevelopModeStore keeps it, before the app starts
		File prefs = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ixtemex.android-dataDir").toFile(),
				"shared_prefs/DevelopModeSP.xml");
		// The shared_prefs folder may not exist yet in the sandbox's data folder, and the write
		// below would fail without it.
		prefs.getParentFile().mkdirs();
		// SharedPreferences XML format: one string entry DATA whose JSON has its quotes escaped as
		// &quot;. It is written before launch() so the app finds it when it starts.
		Files.write(prefs.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
				+ "<string name=\"DATA\">{&quot;0001&quot;:[&quot;0014&quot;]}</string>\n</map>\n").getBytes(StandardCharsets.UTF_8));

		Device device = new Device();
		print(device, device.launch());
		// With the property unset, split gives one empty string, which the isEmpty check skips.
		// For example, app.taps=btn_ok,text:Next clicks the view with id btn_ok, then the view
		// showing exactly Next.
		for (String tap : System.getProperty("app.taps", "").split(",")) {
			if (!tap.isEmpty()) {
				print(device, tap.startsWith("text:") ? device.tapText(tap.substring(5)) : device.tap(tap.trim()));
			}
		}
		device.screenshot("target/screen.png");
		System.out.println("screen drawn to target/screen.png");
	}

	/**
	 * Prints the top activity's class name, or "no activity" when the stack is empty, then every
	 * shown text indented by two spaces.
	 */
	private static void print(Device device, android.app.Activity activity) {
		System.out.println("== " + (activity == null ? "no activity" : activity.getClass().getSimpleName()));
		for (String text : device.texts()) {
			System.out.println("  " + text);
		}
	}
}
