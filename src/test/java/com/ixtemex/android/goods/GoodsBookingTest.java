/*
 * Checks a presell goods' detail: its booking labels, booking period, delivery start, countdown
 * and booking-process help dialog. A guest's booking leads to the quick order page. A logged-in
 * shopper who asks for more than the per-person limit gets a message naming that limit.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.orderform.OrderConfirmTest;
import com.ixtemex.android.widget.NumberCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The booking part of a presell goods' detail; the logged-in booking's confirm and commit are in OrderCommitTest. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsBookingTest {

	@Test
	public void aPresellGoodsShowsItsBookingAndAGuestBooksThroughTheQuickOrder() {
		Device device = new Device();
		Flows.home(device);
		GoodsDetailTest.openGoods(device, "零食生鲜", "蟹类", "阳澄湖大闸蟹 礼盒");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("预订", "8月1日-9月15日", "9月20日起配送", "立即预订")));
		// Only the countdown's prefix is checked, because the hours, minutes and seconds move with
		// the clock. The stub's booking end must lie between 9 days 23 hours and 10 days ahead
		// when the page renders.
		assertTrue(device.texts().toString(), device.texts().toString().contains("距离预订结束还有 9天23:"));
		// Brings the booking process row into view before its help icon is tapped.
		device.scrollTo("付全款预订，到期配送");

		device.tap("iv_booking_process_question");
		assertTrue(device.texts().toString(), device.texts().contains("预订后不可取消"));
		device.tap("btn_ok");

		device.tap("btn_goods_booking");
		assertTrue(device.texts().toString(), device.texts().contains("快速下单"));
	}

	@Test
	public void aBookingAboveTheGoodsLimitIsRefusedWithTheLimit() {
		Device device = new Device();
		OrderConfirmTest.shopper(device, "13900000771", "1001");
		GoodsDetailTest.openGoods(device, "零食生鲜", "蟹类", "阳澄湖大闸蟹 礼盒");
		NumberCounter counter = (NumberCounter) device.find("nc_count");
		// Two clicks raise the count from 1 to 3, which is one over the limit of 2 that the
		// message names.
		counter.getIncreaseBtnImageView().performClick();
		counter.getIncreaseBtnImageView().performClick();
		device.tapText("立即预订");
		assertTrue(device.texts().toString(), device.texts().contains("阳澄湖大闸蟹 礼盒每人限购2件"));
	}
}
