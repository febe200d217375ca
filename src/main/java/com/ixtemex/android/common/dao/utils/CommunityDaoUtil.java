/*
 * Static helpers over the community table that scope every query to one province and city through
 * getQueryBuilderInCurProvinceAndCity, then add sorting or search conditions. Inserting first
 * deletes the rows already stored for that province and city, then writes the new list, so a
 * city's data is replaced as a whole.
 */
package com.ixtemex.android.common.dao.utils;

import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.dao.CommunityDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommunityDaoUtil {
	/**
	 * 批量添加小区至DB
	 * @param cityId 城市id
	 * @param provinceId 省id
	 */
	public static void insertCommunityList(String cityId, String provinceId,
			ArrayList<Community> communities) {
		// A list that CollectionUtils reports empty leaves the stored rows untouched rather than
		// clearing the city.
		if (!CollectionUtils.isEmpty(communities)) {
			//删除旧数据
			List<Community> oldCommunitys = getAllCommunitysInCurProvinceAndCity(cityId, provinceId);
			if(oldCommunitys != null && oldCommunitys.size() > 0){
				// Deletion and insertion are two separate transactions; insertOrReplaceInTx then
				// replaces by primary key any row whose key is still present.
				DBHelper.getCommunityDao().deleteInTx(oldCommunitys);
			}
			
			//插入新加载的数据
			DBHelper.getCommunityDao().insertOrReplaceInTx(communities);
		}

	}

	
	
	
	/**
	 * 通过首字母, 小区拼音, 小区名称模糊搜索小区
	 * @param keyWord 关键字
	 */
	public static ArrayList<Community> searchCommunityListByKeyWord(String cityId, String provinceId,String keyWord) {
		// A null keyword throws here; otherwise "ab" becomes "%AB%", a substring pattern, and any
		// % or _ in the keyword acts as a wildcard.
		keyWord = "%"+keyWord.toUpperCase()+"%";
		QueryBuilder<Community> queryBuilder = getQueryBuilderInCurProvinceAndCity(cityId, provinceId);
		// This OR group is added to the province and city conditions already on the builder, so
		// results never leave that scope.
		queryBuilder.where(
				queryBuilder.or(CommunityDao.Properties.FullPinyin.like(keyWord), 
								CommunityDao.Properties.SimplePinyin.like(keyWord), 
								CommunityDao.Properties.CellName.like(keyWord)));
		queryBuilder.orderAsc(CommunityDao.Properties.SimplePinyin);
		return (ArrayList<Community>) queryBuilder.list();
	}

	/**
	 * 获取所有小区列表
	 */
	public static ArrayList<Community> getAllCommunitys(String cityId, String provinceId) {
		return getAllCommunitysInCurProvinceAndCity(cityId, provinceId);
	}

	/**
	 * 获取所有热门小区列表
	 */
	public static ArrayList<Community> getHotCommunitys(String cityId, String provinceId) {
		QueryBuilder<Community> queryBuilder = getQueryBuilderInCurProvinceAndCity(cityId, provinceId);
		queryBuilder.where(CommunityDao.Properties.IsHot.eq("1")).orderAsc(CommunityDao.Properties.FirstLetter);
		return (ArrayList<Community>) queryBuilder.list();
	}
	
	

	private static ArrayList<Community> getAllCommunitysInCurProvinceAndCity(String cityId, String provinceId){
		QueryBuilder<Community> queryBuilder = getQueryBuilderInCurProvinceAndCity(cityId, provinceId);
		queryBuilder.orderAsc(CommunityDao.Properties.FirstLetter);
		return (ArrayList<Community>) queryBuilder.list();
	}
	
	/**
	 * Returns a fresh builder on each call, so conditions one caller adds do not leak into another
	 * query.
	 */
	private static QueryBuilder<Community> getQueryBuilderInCurProvinceAndCity(String cityId, String provinceId){
		QueryBuilder<Community> queryBuilder = DBHelper.getCommunityDao().queryBuilder();
		queryBuilder.where(
				queryBuilder.and(CommunityDao.Properties.ProvinceId.eq(provinceId), 
								 CommunityDao.Properties.CityId.eq(cityId))
				);
		return queryBuilder;
	}
}
