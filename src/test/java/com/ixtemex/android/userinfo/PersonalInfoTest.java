/*
 * Checks the profile page of the logged-in demo account: nickname, sex and birthday edits that
 * survive a reload from the server, an avatar taken from the gallery or the camera and passed
 * through a crop app before upload, and a failed profile load that must not leave a dialog
 * showing. The test plays the outside apps itself: it reads the intent the app last sent from
 * device.outside, writes the file that app would write to the URI the intent names, then replies
 * with device.answer. The two private helpers hold the shared steps up to the source dialog and
 * from the crop onward, so both avatar tests end with the same upload check.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class PersonalInfoTest {

	@Test
	public void nicknameSexAndBirthdayAreSavedAndReadBackFromTheServer() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("个人资料");
		device.tapText("个人资料");

		device.tapText("昵称");
		device.type("et_input_nickname", "小区达人");
		device.tap("btn_ok");
		device.tapText("性别");
		device.tapText("女");
		device.tapText("生日");
		device.tapText("设置");

		// the page closed and opened again reads the profile from the server
		device.current().onBackPressed();
		device.settle();
		assertTrue(device.texts().toString(), device.texts().contains("小区达人"));
		device.scrollTo("个人资料");
		device.tapText("个人资料");
		List<String> texts = device.texts();
		// lastIndexOf picks the nickname label of the reopened page; labels and values alternate,
		// so row+1 is the nickname, row+3 the sex and row+5 the birthday.
		int row = texts.lastIndexOf("昵称");
		assertEquals(texts.toString(), "小区达人", texts.get(row + 1));
		assertEquals(texts.toString(), "女", texts.get(row + 3));
		// The birthday dialog is confirmed without picking a date, so only the yyyy-MM-dd shape is
		// checked, e.g. 2000-01-01.
		assertTrue(texts.toString(), texts.get(row + 5).matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void avatarPickedAndCroppedIsUploadedToTheServer() throws Exception {
		Device device = avatarFrom("tv_photo");

		// the gallery answers with a picture
		File picture = File.createTempFile("picture", ".png");
		// These bytes differ from what the crop writes, so the final check proves the cropped
		// file, not the picked one, reached the server.
		Files.write(picture.toPath(), new byte[]{1, 2, 3});
		device.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The leading 0x89 'P' 'N' 'G' bytes give the cropped file a PNG signature.
		cropAndUpload(device, new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 7, 7});
	}

	@Test
	public void avatarTakenByTheCameraIsCroppedAndUploaded() throws Exception {
		Device device = avatarFrom("tv_camera");

		// the camera writes its picture where it was asked to, and the crop app is handed that picture
		Intent camera = device.outside.peek();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		byte[] taken = {(byte) 0x89, 'P', 'N', 'G', 1, 1};
		// EXTRA_OUTPUT names the file the app expects the camera to fill; writing it here plays
		// the camera's part.
		Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), taken);
		// A null result intent means the app must take the picture from the file it named, not
		// from returned data.
		device.answer(Activity.RESULT_OK, null);
		// The next outside intent is the crop, and its data must point at exactly the bytes
		// written, so the camera picture is what gets cropped.
		assertArrayEquals(taken, Files.readAllBytes(new File(device.outside.peek().getData().getPath()).toPath()));
		cropAndUpload(device, taken);
	}

	/** The demo account's personal info, its avatar row, then the source (gallery or camera) in the dialog. */
	private static Device avatarFrom(String source) {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("个人资料");
		device.tapText("个人资料");
		device.tapText("头像");
		device.tap(source);
		return device;
	}

	/** The crop app writes the square it cut where it was asked to; the app uploads it. */
	private static void cropAndUpload(Device device, byte[] cropped) throws Exception {
		Intent crop = device.outside.peek();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The output directory may not exist in the test's file system, so its parents are made
		// before the write.
		out.getParentFile().mkdirs();
		Files.write(out.toPath(), cropped);
		// After the crop result, the upload is checked twice: by its toast and by the exact bytes
		// the backend stored for the demo phone.
		device.answer(Activity.RESULT_OK, new Intent().putExtra("crop", "true"));

		assertEquals("头像上传成功", device.lastToast());
		assertArrayEquals(cropped, Backend.start().state.avatar(Flows.DEMO_PHONE));
	}

	@Test
	public void aProfileThatCannotBeLoadedFreesTheScreen() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("个人资料");
		// The backend is made unreachable after scrolling but before opening the page, so only the
		// profile load fails.
		Backend.unreachable();
		device.tapText("个人资料");
		// The latest dialog the app created must no longer be showing once the load has failed.
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}
}
