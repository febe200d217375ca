package com.ixtemex.android.goods;

import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluationTest {

	@Test
	public void detailShowsTheLatestEvaluationAndOpensThemAll() {
		Device device = new Device();
		Flows.home(device);
		TopPage.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		List<String> detail = TopPage.texts(device);
		assertTrue(detail.toString(), detail.containsAll(Arrays.asList("商品评价    (2)", "很甜，个头也大")));
		assertTrue(detail.toString(), !detail.contains("送货很快"));

		TopPage.tapText(device, "商品评价    (2)");
		List<String> all = TopPage.texts(device);
		assertTrue(all.toString(), all.containsAll(Arrays.asList("商品评价", "王**", "很甜，个头也大", "李**", "送货很快")));
	}
}
