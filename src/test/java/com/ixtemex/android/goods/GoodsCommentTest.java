package com.ixtemex.android.goods;

import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoodsCommentTest {

	@Test
	public void consultsOfAGoodsAreListedAndAQuestionIsAdded() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		TopPage.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		TopPage.tapText(device, "购买咨询");
		assertTrue(TopPage.texts(device).toString(), TopPage.texts(device).containsAll(Arrays.asList("一箱有多少个？", "5斤装约12到15个")));

		TopPage.tapText(device, "我要提问");
		device.type("et_add_commment_content", "好");
		TopPage.tapText(device, "提交");
		assertTrue(TopPage.toasts().toString(), TopPage.toasts().contains("亲，您填写的问题过于简单，请详细填写"));
		device.type("et_add_commment_content", "能送到楼上吗？");
		TopPage.tapText(device, "提交");
		assertTrue(TopPage.toasts().toString(), TopPage.toasts().contains("咨询提交成功，请等待客服人员处理"));

		assertTrue(Shop.get("Goods/getGoodsComment", "goodsId", "101").toString().contains("能送到楼上吗？"));
	}
}
