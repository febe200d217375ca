package com.ixtemex.android.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsGraphicDetailTest {

	@Test
	public void graphicDetailSlidesUpWithItsWebPageAndBackSlidesDown() {
		Device device = new Device();
		Flows.home(device);
		TopPage.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		WebView web = (WebView) TopPage.root(device).findViewById(R.id.web_content);
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/web/goods-101"));

		TopPage.tapText(device, "图文详情");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("释放查看图文详情"));

		device.current().onBackPressed();
		device.settle();
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).containsAll(java.util.Arrays.asList("红富士苹果 5斤装", "继续拖动，查看图文详情")));
	}
}
