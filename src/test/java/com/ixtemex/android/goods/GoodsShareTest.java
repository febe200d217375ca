/*
 * The logged-in demo user opens a goods' full detail and shares it through the SHARE_MEDIA.WEIXIN
 * platform. ShareAction.last exposes the recorded share's platform and target URL, and the stub
 * account's points must rise by 5.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsShareTest {

	@Test
	public void theGoodsPageSharedToWeixinEarnsPoints() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// Points are read before sharing, so the +5 check holds whatever balance earlier tests
		// left.
		int points = points();
		GoodsDetailTest.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		device.tap("tv_goods_title");
		assertTrue(device.texts().toString(), device.textsIn("tv_title_bar_text").contains("商品详情"));

		device.tap("btn_title_bar_right");
		device.tapText("微信好友");

		assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
		assertTrue(ShareAction.last.targetUrl, ShareAction.last.targetUrl.endsWith("/web/goods-101"));
		// showedToast searches every toast shown, so the share toast still counts after the points
		// toast follows it.
		assertTrue(ShadowToast.showedToast("微信分享成功啦"));
		assertTrue(device.toast().toString(), device.toast().contains("分享成功，获得5积分"));
		assertEquals(points + 5, points());
	}

	private static int points() {
		// account returns a Gson JSON object, whose "points" member is read as an int.
		return Backend.start().state.account(Flows.DEMO_PHONE).get("points").getAsInt();
	}
}
