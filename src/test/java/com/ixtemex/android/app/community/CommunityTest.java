/*
 * Exercises the community picker reached from the home title. The tests cover choosing a community
 * in the current city, switching to another city's list grouped by district and initial letter,
 * searching by pinyin, and loading another city after the app's screens were left and opened
 * again. Each test starts a fresh Device at the home screen. The checks cover both what is shown
 * and the stored result: the current cell id or the communities saved in the database.
 */
package com.ixtemex.android.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.utils.CommunityDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;

import java.util.List;

@RunWith(AppTestRunner.class)
public class CommunityTest {

	@Test
	public void changingCommunityFromTheHomeTitleMakesItTheCurrentOne() {
		Device device = new Device();
		Flows.home(device);

		device.tapText(Flows.COMMUNITY);
		device.tapText("安定门小区-东城区");

		assertTrue(device.texts().toString(), device.texts().contains("安定门小区"));
		// Tapping 安定门小区-东城区 makes its cell id, 1002, the one CellIdProvider reports.
		assertEquals("1002", CellIdProvider.getCellId());
	}

	@Test
	public void citySelectShowsAnotherCitysCommunitiesByDistrictAndLetter() {
		Device device = new Device();
		Flows.home(device);
		device.tapText(Flows.COMMUNITY);
		device.tapText("查看北京市全部小区");

		device.tapText("北京市");
		device.tapText("上海市");

		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.contains("徐汇区") && texts.contains("T") && texts.contains("田林小区"));
		// the city's communities are kept in the database
		assertEquals("田林小区", CommunityDaoUtil.getAllCommunitys("310100", "310000").get(0).cellName);
	}

	@Test
	public void anotherCitysCommunitiesLoadAfterTheAppIsLeftAndOpenedAgain() {
		Device device = new Device();
		Flows.home(device);
		// its screens ended while its process lives on, then opened again
		device.quit();
		Flows.home(device);
		device.tapText(Flows.COMMUNITY);
		device.tapText("查看北京市全部小区");

		device.tapText("北京市");
		device.tapText("上海市");
		assertTrue(device.texts().toString(), device.texts().contains("田林小区"));
	}

	@Test
	public void searchFindsACommunityByItsPinyin() {
		Device device = new Device();
		Flows.home(device);
		device.tapText(Flows.COMMUNITY);
		device.tapText("查看北京市全部小区");

		device.tapText("请输入小区名称");
		// adm are the pinyin initials of 安定门, so that community stays and 望京花园 drops out.
		device.type("tv_title_bar_search_edit", "adm");

		List<String> texts = device.texts();
		assertTrue(texts.toString(), texts.contains("安定门小区") && !texts.contains("望京花园"));

		// A keyword that matches no community replaces the list with the empty message.
		device.type("tv_title_bar_search_edit", "zzz");
		assertTrue(device.texts().toString(), device.texts().contains("没有找到相关的小区"));
	}
}
