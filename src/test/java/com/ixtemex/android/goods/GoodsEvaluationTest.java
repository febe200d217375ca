/*
 * The goods detail shows only the latest of its two evaluations. Tapping the evaluation header
 * opens the full list, with masked user names.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsEvaluationTest {

	@Test
	public void theDetailShowsTheLatestEvaluationAndOpensThemAll() {
		Device device = new Device();
		Flows.home(device);
		GoodsDetailTest.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		// The header text, count and four spaces included, must match exactly for scrollTo and
		// tapText to find it.
		device.scrollTo("商品评价    (2)");
		assertTrue(device.texts().toString(), device.texts().contains("很甜，个头也大"));
		assertFalse(device.texts().toString(), device.texts().contains("送货很快"));

		device.tapText("商品评价    (2)");
		assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("商品评价", "王**", "很甜，个头也大", "李**", "送货很快")));
	}
}
