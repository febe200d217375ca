/*
 * Holds one community row as public fields with matching getters and setters, and is the entity
 * type that DaoSession registers with CommunityDao. CommunityDaoUtil stores and queries these rows
 * by ProvinceId and CityId. It sorts them by firstLetter or simplePinyin and matches keyword
 * searches against fullPinyin, simplePinyin and cellName. The temporary-closure state lives in
 * closeFlag, which no constructor sets, and is read through isClosed.
 */
package com.ixtemex.android.common.dao;

public class Community {

    public Long id;
    public String cellId;
    public String cellName;
    public String areaId;
    public String mapName;
    /**
     * Searched, with simplePinyin and cellName, by a LIKE pattern that wraps the uppercased
     * keyword in percent signs.
     */
    public String fullPinyin;
    public String simplePinyin;
    /**
     * getHotCommunitys filters on IsHot equal to "1", so only rows holding 1 here appear in the
     * hot list.
     */
    public Integer isHot;
    /**
     * Capitalised names kept as they are; every CommunityDaoUtil query requires both CityId and
     * ProvinceId to equal the caller's values.
     */
    public String CityId;
    public String ProvinceId;
    /**
     * Ascending sort key for both the full and the hot community lists.
     */
    public String firstLetter;
    public String supportService;
    public String location;
    public Long distance;
    //是否临时关闭：0：否；1：是
    public int closeFlag;
    public Community() {
    }

    /**
     * Sets only id; the other reference fields stay null and closeFlag stays 0, so isClosed
     * returns false.
     */
    public Community(Long id) {
        this.id = id;
    }

    /**
     * closeFlag is not a parameter, so a community built here reads as open until setCloseFlag(1)
     * is called.
     */
    public Community(Long id, String cellId, String cellName, String areaId, String mapName, String fullPinyin, String simplePinyin, Integer isHot, String CityId, String ProvinceId, String firstLetter, String supportService, String location, Long distance) {
        this.id = id;
        this.cellId = cellId;
        this.cellName = cellName;
        this.areaId = areaId;
        this.mapName = mapName;
        this.fullPinyin = fullPinyin;
        this.simplePinyin = simplePinyin;
        this.isHot = isHot;
        this.CityId = CityId;
        this.ProvinceId = ProvinceId;
        this.firstLetter = firstLetter;
        this.supportService = supportService;
        this.location = location;
        this.distance = distance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public String getSimplePinyin() {
        return simplePinyin;
    }

    public void setSimplePinyin(String simplePinyin) {
        this.simplePinyin = simplePinyin;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getSupportService() {
        return supportService;
    }

    public void setSupportService(String supportService) {
        this.supportService = supportService;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getDistance() {
        return distance;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    /**
     * Boxes the primitive field, so the result is never null, unlike getIsHot.
     */
    public Integer getCloseFlag() {
		return this.closeFlag;
	}

	public void setCloseFlag(int closeFlag) {
		this.closeFlag = closeFlag;
	}

	/**
	 * Only the exact value 1 counts as closed; 0, 2 or -1 all return false.
	 */
	public boolean isClosed(){
		return closeFlag == 1;
	}
}
