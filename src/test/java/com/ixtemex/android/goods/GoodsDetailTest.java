/*
 * Checks a goods detail: its images, prices, tags, limit, promotion and ad. The promotion and the
 * ad each open a web page titled after them, and a goods whose ad is for another community shows
 * no ad. openGoods and loadedUrl are package-visible so the other goods tests reuse them to reach
 * a detail and read its web page.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.app.goods.goodsdetail.GoodsDetailImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsDetailTest {

	/** From the main screen: the classification tab, a level-one and a level-three category, a goods of the list. */
	static void openGoods(Device device, String levelOne, String levelThree, String goodsName) {
		// Order matters: the level one must be selected before its level three is on screen to
		// tap, and the goods only appear once that list has loaded.
		device.tapText("分类");
		device.tapText(levelOne);
		device.tapText(levelThree);
		device.tapText(goodsName);
	}

	@Test
	public void aGoodsShowsImagesPricesTagsPromotionAndAdWhichOpenTheirPages() {
		Device device = new Device();
		Flows.home(device);
		openGoods(device, "水果", "苹果", "红富士苹果 5斤装");

		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("红富士苹果 5斤装", "脆甜多汁", "￥29.90", "￥39.90", "打折",
				"每人限购10件", "库存充足", "温馨提示    下单后1小时内送达", "满减", "满50减10", "加入购物车")));
		device.scrollTo("配送小区 : 和平里小区");
		// The image pager's adapter must hold exactly the goods' two images.
		assertEquals(2, ((GoodsDetailImageAdapter) ((ViewPager) device.find("viewpager_goods_image")).getAdapter()).getItems().size());
		View ad = device.find("iv_goods_detail_ad");
		// The ad is shown as the view's background, and a height over 100 pixels rules out a view
		// that collapsed to nothing.
		assertTrue(ad.getBackground() != null && ad.getHeight() > 100);

		device.tapText("满50减10");
		assertTrue(device.texts().toString(), device.textsIn("tv_title_bar_text").contains("满50减10"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("/web/promotion"));

		// Back leaves the promotion page for the detail, where the ad can be tapped.
		device.back();
		device.tap("iv_goods_detail_ad");
		assertTrue(device.texts().toString(), device.textsIn("tv_title_bar_text").contains("秋季鲜果节"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("/web/fruit-festival"));
	}

	@Test
	public void aGoodsShowsNoAdWhereItHasNone() {
		Device device = new Device();
		Flows.home(device);
		// 赣南脐橙's ad is for another community
		openGoods(device, "水果", "柑橘", "赣南脐橙 5斤装");
		device.scrollTo("配送小区 : 和平里小区");
		// An ad meant for another community leaves the ad view with no background.
		assertNull(device.find("iv_goods_detail_ad").getBackground());
	}

	static String loadedUrl(Device device) {
		// String.valueOf turns a null URL into "null", so callers can use contains and endsWith
		// without a null check.
		return String.valueOf(shadowOf((WebView) device.find("web_content")).getLastLoadedUrl());
	}
}
