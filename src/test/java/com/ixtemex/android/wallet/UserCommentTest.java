package com.ixtemex.android.wallet;

import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCommentTest {

	@Test
	public void aQuestionAskedOnAGoodsShowsInTheMessageCenter() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("消息中心");
		assertTrue(device.texts().toString(), device.texts().contains("是的，当季新采摘的红富士。"));
		assertTrue(device.texts().toString(), device.texts().contains("已回复"));

		String question = "有没有小箱装的？" + System.currentTimeMillis() % 1000;
		device.tap("ll_item_goods_detail");
		device.tap("btn_purchase_consult");
		device.tap("btn_consult");
		device.type("et_add_commment_content", question);
		device.tap("btn_confirm");
		for (int i = 0; i < 3; i++) {
			device.back();
		}
		device.tapText("消息中心");
		assertTrue(device.texts().toString(), device.texts().contains(question));
		assertTrue(device.texts().toString(), device.texts().contains("未回复"));
	}
}
