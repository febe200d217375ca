/*
 * Checks evaluating seeded order D1001. The form lists its goods and its courier; a scored submit
 * is rewarded and closes the order to further comments, and the comment then appears among the
 * courier's comments. A submit without the courier's score is refused, and nothing is stored.
 * isCanComment in the stored order tells whether the order can still be evaluated.
 */
package com.ixtemex.android.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** A finished order's evaluation: its goods and its courier, then the courier's comments. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderEvaluateTest {

	private final Device device = new Device();

	@Test
	public void theGoodsAndTheCourierAreEvaluatedAndTheCommentJoinsTheCouriersList() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("评价订单");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("王师傅", "商品评价", "红富士苹果 5斤装", "苏打饼干 400g", "配送速度", "服务态度")));

		// A touch at 70% of the bar's width gives the score that the courier page later shows as
		// 4.
		device.touch("rb_distribution_member_score", 0.7f, 0.5f);
		device.type("et_distribution_member_evaluate_content", "送得很快，态度很好");
		device.tapText("提交评价");
		assertEquals("评价成功，获得10积分", device.lastToast());
		assertFalse(device.textsIn("orderform_detail_toolbar").contains("评价订单"));
		assertTrue(state.order("D1001"), state.order("D1001").contains("\"isCanComment\":0"));

		// the order's trace shows its courier; the courier's row opens the comments on him
		device.tapText("订单编号 : D1001");
		device.tapText("配送员：王师傅");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("配送员评价", "王师傅", "共1条评价", "送得很快，态度很好")));
		// The courier page's bar must show the score just given, 4, with no tolerance.
		assertEquals(4f, ((RatingBar) device.find("rb_distribution_member_score")).getRating(), 0f);
	}

	@Test
	public void anEvaluationWithoutTheCouriersScoreIsRefused() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("评价订单");
		device.tapText("提交评价");
		assertEquals("请为配送员打分", device.lastToast());
		assertTrue(device.texts().contains("提交评价"));
		// The value is still 1 because the refused submit never changed the order.
		assertTrue(state.order("D1001"), state.order("D1001").contains("\"isCanComment\":1"));
	}
}
