/*
 * Checks the demo account's message center: the seeded answered question, a new question asked
 * from a goods page that shows up unanswered, the new-answer count reported to
 * CouponCountManager's listeners, and an empty state when the load fails. The count test calls
 * NewCommentTipsLoader directly and records every count the listener hears. It needs exactly one
 * report of 1 before the message center is opened, and none after.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.app.comment.CouponCountListener;
import com.ixtemex.android.app.comment.CouponCountManager;
import com.ixtemex.android.app.comment.NewCommentTipsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCommentTest {

	@Test
	public void aQuestionAskedOnAGoodsShowsInTheMessageCenter() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("消息中心");
		assertTrue(device.texts().toString(), device.texts().contains("是的，当季新采摘的红富士。"));
		assertTrue(device.texts().toString(), device.texts().contains("已回复"));

		// A suffix from the clock, 0 to 999, keeps this run's question apart from earlier ones.
		String question = "有没有小箱装的？" + System.currentTimeMillis() % 1000;
		device.tap("ll_item_goods_detail");
		device.tap("btn_purchase_consult");
		device.tap("btn_consult");
		device.type("et_add_commment_content", question);
		device.tap("btn_confirm");
		// Three back presses return from the pages opened above to where the message center can be
		// tapped.
		for (int i = 0; i < 3; i++) {
			device.back();
		}
		device.tapText("消息中心");
		assertTrue(device.texts().toString(), device.texts().contains(question));
		assertTrue(device.texts().toString(), device.texts().contains("未回复"));
	}

	@Test
	public void anAnswerIsCountedNewUntilTheMessageCenterShowsIt() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		final List<Integer> counts = new ArrayList<>();
		CouponCountManager.getInstance().addListener(new CouponCountListener() {
			@Override
			public void onCouponCountChanged(int couponCount) {
				counts.add(couponCount);
			}
		});
		// nothing in the app's screens loads these tips: run as the session's loader runs them
		NewCommentTipsLoader.loadNewCommentTips(null);
		// The count may arrive after the call returns, so up to ten settle rounds are run,
		// stopping at the first report.
		for (int i = 0; i < 10 && counts.isEmpty(); i++) {
			device.settle();
		}
		// Exactly one report, of one new answer.
		assertEquals(Arrays.asList(1), counts);

		device.tapText("消息中心");
		device.back();
		// After the message center has shown the answer, a second load must report nothing, so the
		// list stays [1] after two settles.
		NewCommentTipsLoader.loadNewCommentTips(null);
		device.settle();
		device.settle();
		assertEquals(Arrays.asList(1), counts);
	}

	@Test
	public void aMessageCenterThatCannotBeLoadedEndsItsLoading() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// Made unreachable after login, so only the message center's load fails and its empty text
		// shows.
		com.ixtemex.android.Backend.unreachable();
		device.tapText("消息中心");
		assertTrue(device.texts().toString(), device.texts().contains("暂无评论"));
	}
}
