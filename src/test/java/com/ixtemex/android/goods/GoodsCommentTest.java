/*
 * The logged-in demo user opens a goods' purchase consults and sees the stub's question and
 * answer. A one-character question is then refused by toast and must not reach the server's
 * consults.
 */
package com.ixtemex.android.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsCommentTest {

	@Test
	public void theGoodsConsultsAreListedAndATooShortQuestionIsRefused() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		GoodsDetailTest.openGoods(device, "水果", "苹果", "红富士苹果 5斤装");
		device.tap("btn_purchase_consult");
		assertTrue(device.texts().toString(), device.texts().contains("苹果是今年的新果吗？"));
		assertTrue(device.texts().toString(), device.texts().contains("是的，当季新采摘的红富士。"));

		device.tapText("我要提问");
		device.type("et_add_commment_content", "好");
		device.tap("btn_confirm");
		assertTrue(device.toast().toString(), device.toast().contains("亲，您填写的问题过于简单，请详细填写"));
		// The consults' text is searched for a quoted "好", so only a question made of that one
		// character makes this fail; longer questions containing it do not.
		assertFalse(Backend.start().state.consults.toString().contains("\"好\""));
	}
}
