package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {

	@Test
	public void goodsPageSharedToWeixinEarnsPoints() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		int points = points();
		TopPage.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		TopPage.tapText(device, "红富士苹果 5斤装");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("商品详情"));

		device.tap("btn_title_bar_right");
		TopPage.tapInDialog(device, "微信好友");

		assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
		assertTrue(ShareAction.last.targetUrl, ShareAction.last.targetUrl.endsWith("/web/goods-101"));
		assertTrue(TopPage.toasts().toString(), TopPage.toasts().containsAll(java.util.Arrays.asList("微信分享成功啦", "分享成功，获得5积分")));
		assertEquals(points + 5, points());
	}

	private static int points() throws Exception {
		return Shop.get("User/getUserPointsList", "userId", UserSession.getUserId(), "token", UserSession.getUserToken()).get("totalPoints").getAsInt();
	}
}
