/*
 * Checks the wallet's balance pages on a fixed-size screen: a fresh account's balance, its
 * statement and one row's detail, an order paid from the wallet after a pay password is set, the
 * wallet fragment's two rows, and a statement whose load fails. For the payment, balances are read
 * from the backend's account JSON before and after, so the statement row on screen can be compared
 * with the difference the server recorded.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ixtemex.android.Backend;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.userinfo.mywallet.MyWalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyBalanceTest {

	@Test
	public void balanceWithItsStatementAndARowsDetail() {
		Device device = new Device();
		// 50 is the fresh account's starting balance, shown with two decimals as 50.00.
		WalletFlows.freshAccount(device, 50);
		assertTrue(device.texts().toString(), device.texts().contains("50.00"));

		device.tap("btn_my_balance");
		assertTrue(device.texts().toString(), device.texts().contains("账户余额：50.00元"));
		assertTrue(device.texts().toString(), device.texts().contains("设置支付密码"));

		device.tapText("收支明细");
		assertTrue(device.texts().toString(), device.texts().contains("+ 50.00"));
		device.tapText("充值(账户充值)");
		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.contains("入账金额") && texts.contains("收入") && texts.contains("充值"));
	}

	@Test
	public void theWalletPaysAnOrderOnceThePayPasswordIsGiven() {
		Device device = new Device();
		// The pay password is set for the demo phone before the app starts, so the balance switch
		// can ask for it.
		WalletFlows.payPassword(Flows.DEMO_PHONE, "123456");
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// The balance is read as a double from the backend after login and before the order.
		double before = Backend.start().state.account(Flows.DEMO_PHONE).get("balance").getAsDouble();
		// a goods the demo asked about, into the cart, to the order confirm
		device.tapText("消息中心");
		device.tap("ll_item_goods_detail");
		device.tapText("加入购物车");
		device.back();
		device.back();
		device.tapText("购物车");
		device.tap("btn_settle_accounts");

		// Turning on balance payment opens the pay-password prompt checked next.
		device.tap("cb_balance_switch_container");
		assertTrue(device.texts().toString(), device.texts().contains("请输入支付密码"));
		WalletFlows.pin(device, "123456");
		device.tapText("提交订单");
		device.tapText("极速达");
		device.tap("btn_ok");
		assertTrue(device.texts().toString(), device.texts().contains("下单成功"));

		double after = Backend.start().state.account(Flows.DEMO_PHONE).get("balance").getAsDouble();
		assertTrue(before + " -> " + after, after < before);
		device.tapText("我的");
		device.tap("btn_my_balance");
		device.tapText("收支明细");
		List<String> texts = device.texts();
		// The statement row shows the amount paid as "- %.2f": 50.00 before and 38.50 after gives
		// "- 11.50", so the double difference must round to the same two decimals the app shows.
		assertTrue(texts.toString(), texts.contains(String.format("- %.2f", before - after)));
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("余额支付(订单")));
	}

	@Test
	public void theWalletsRowsOpenTheBalanceAndTheCoupons() {
		Device device = new Device();
		WalletFlows.freshAccount(device, 50);
		Bundle amounts = new Bundle();
		// The fragment shows these bundle values: money as a float and coupon as an int, so 50 and
		// 2 appear as "50.00" and "2".
		amounts.putFloat("money", 50);
		amounts.putInt("coupon", 2);
		// nothing in the app's screens opens the wallet: it is started as the app starts its pages
		device.open(MyWalletFragment.class, amounts);
		List<String> texts = device.texts();
		// subList from the wallet title to the end requires these five texts to be the last ones
		// on screen, in this order.
		assertEquals(Arrays.asList("我的钱包", "账户余额", "50.00", "优惠券", "2"), texts.subList(texts.indexOf("我的钱包"), texts.size()));

		device.tapText("账户余额");
		assertTrue(device.texts().toString(), device.texts().contains("账户余额：50.00元"));
		device.back();
		device.tapText("优惠券");
		assertTrue(device.texts().toString(), device.texts().contains("暂无可用的商品券"));
	}

	@Test
	public void aStatementThatCannotBeLoadedEndsItsLoading() {
		Device device = new Device();
		WalletFlows.freshAccount(device, 50);
		device.tap("btn_my_balance");
		// Made unreachable after the balance page opens, so only the statement load fails.
		Backend.unreachable();
		device.tapText("收支明细");
		// The first child of loading_layout must be GONE after the failed load rather than left
		// visible.
		assertEquals(android.view.View.GONE, ((android.view.ViewGroup) device.find("loading_layout")).getChildAt(0).getVisibility());
	}
}
