package com.ixtemex.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodsdetail.GoodsDetailImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	@Test
	public void goodsFromTheListShowsImagesPricesTagsPromotionAndAdWhichOpenTheirPages() {
		Device device = new Device();
		Flows.home(device);
		TopPage.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");

		List<String> texts = TopPage.texts(device);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("红富士苹果 5斤装", "脆甜多汁", "￥29.90", "￥39.90", "打折",
				"每人限购10件", "库存充足", "温馨提示    下单后1小时内送达", "满减", "满50减10", "配送小区 : 和平里小区", "加入购物车")));
		View page = TopPage.root(device);
		ViewPager images = (ViewPager) page.findViewById(R.id.viewpager_goods_image);
		assertEquals(2, ((GoodsDetailImageAdapter) images.getAdapter()).getItems().size());
		View ad = page.findViewById(R.id.iv_goods_detail_ad);
		assertTrue(ad.getBackground() != null && ad.getLayoutParams().height > 100);

		TopPage.tapText(device, "满50减10");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("满50减10"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("/web/promotion"));

		device.current().onBackPressed();
		device.settle();
		TopPage.root(device).findViewById(R.id.iv_goods_detail_ad).performClick();
		device.settle();
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).contains("秋季鲜果节"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("/web/fruit-festival"));
	}

	private static String loadedUrl(Device device) {
		return String.valueOf(shadowOf((WebView) TopPage.root(device).findViewById(R.id.web_content)).getLastLoadedUrl());
	}
}
