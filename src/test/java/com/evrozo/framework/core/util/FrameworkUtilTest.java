/*
 * Robolectric tests for three utilities. RootShell runs a list of commands in one shell and
 * reports the exit code and output. LinkHelper turns a phone number in text into a clickable
 * LinkSpan. FreehandLogger appends entries to a log file and deletes it.
 */
package com.evrozo.framework.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;

import com.evrozo.framework.core.logging.FreehandLogger;
import com.evrozo.framework.core.util.span.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameworkUtilTest {

	/**
	 * The timeout keeps a shell that never exits from hanging the run.
	 */
	@Test(timeout = 60000)
	public void rootShellRunsCommandsInOneShellAndReportsTheirOutput() {
		// pwd prints "/" only if "cd /" ran in the same shell, since a separate process would not
		// keep the changed directory.
		RootShell.CommandResult result = RootShell.runCommandList(Arrays.asList("cd /", "pwd"), false);
		assertEquals(0, result.exitCode);
		assertEquals("/", result.successMsg);

		// An empty command array reports exit code -1.
		assertEquals(-1, RootShell.runCommandArray(new String[0], false).exitCode);
		// The shell's own exit status comes back unchanged.
		assertTrue(RootShell.runCommand("exit 3", false).exitCode == 3);
		// an output longer than the pipe holds
		assertEquals(200000, RootShell.runCommand("yes x | head -n 200000", false).successMsg.length());
	}

	@Test
	public void linkHelperTurnsPhoneNumbersIntoSpansThatReportTheirClick() {
		TextView text = new TextView(RuntimeEnvironment.getApplication());
		final String[] clicked = new String[1];
		LinkHelper.setLinkifiedText(text, "客服电话 13800138000 随时联系", (widget, linkData) -> clicked[0] = linkData);

		// Exactly one span, covering only the digits and none of the surrounding text.
		LinkSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), LinkSpan.class);
		assertEquals(1, spans.length);
		assertEquals("13800138000", text.getText().subSequence(((Spanned) text.getText()).getSpanStart(spans[0]),
				((Spanned) text.getText()).getSpanEnd(spans[0])).toString());
		spans[0].onClick(text);
		// The click hands the listener the number with a "tel:" prefix.
		assertEquals("tel:13800138000", clicked[0]);
	}

	@Test
	public void freehandLoggerAppendsToItsFileAndClearsIt() throws Exception {
		// Storage is marked as mounted before the logger writes.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "freehand/app.log");
		FreehandLogger.appendToFile(log.getPath(), "first");
		FreehandLogger.appendToFile(log.getPath(), "second");
		// Each entry is followed by two CRLF pairs.
		assertEquals("first\r\n\r\nsecond\r\n\r\n", new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8"));

		FreehandLogger.clearLogFile(log.getPath());
		// Clearing deletes the file rather than emptying it.
		assertTrue(!log.exists());
	}
}
