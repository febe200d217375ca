/*
 * Serializable consignee address record whose public fields are also reachable through
 * consignee-named accessors that map onto name, tel, cellId, addr and cellName. Service support is
 * not stored as flags; both checks pass the supportService string to
 * CellIdProvider.matchesService, one with a service type directly and one after FromTypeHelper
 * turns a from-type into its code.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

import com.ixtemex.android.app.community.FromTypeHelper;
import com.ixtemex.android.common.community.CellIdProvider;

import java.io.Serializable;

/**收货人信息*/
public class DeliveryAddress implements Serializable{

	private static final long serialVersionUID = -5778466460841795494L;

	/**
	 * 地址ID
	 */
	public String id;
	/**
	 * 收货人姓名
	 */
	public String name;
	/**
	 * 收货人电话号码
	 */
	public String tel;
	
	/**
	 * 省ID
	 */
	public String provinceId;
	
	/**
	 * 市ID
	 */
    public String cityId;
    
    /**
     * 地区ID
     */
    public String areaId;
	
	/**
	 * 小区ID
	 */
	public String cellId;
	/**
	 * 收货人地址
	 */
	public String addr;
	
	/**
	 * 小区名
	 */
	public String cellName;
	
	/**
	 * 是否默认
	 */
	public String isDefault;

	/**
	 *支持的服务
	 */
	public String supportService;
	
	/**
	 * Only the string "1" counts as default; null, "0" or any other value returns false. The
	 * method shares its name with the field, which Java allows.
	 */
	public boolean isDefault() {
		return "1".equals(isDefault);
	}
	
	public String getConsigneeName() {
		return name;
	}
	
	public void setConsigneeName(String consigneeName) {
		this.name = consigneeName;
	}

	
	public String getConsigneeTel() {
		return tel;
	}
	public void setConsigneeTel(String consigneeTel) {
		this.tel = consigneeTel;
	}
	
	public String getConsigneeCellId() {
		return cellId;
	}
	public void setConsigneeCellId(String consigneeCellId) {
		this.cellId = consigneeCellId;
	}
	
	public String getConsigneeAddr() {
		return addr;
	}
	public void setConsigneeAddr(String consigneeAddr) {
		this.addr = consigneeAddr;
	}
	
	public String getConsigneeCellName() {
		return cellName;
	}
	public void setConsigneeCellName(String consigneeCellName) {
		this.cellName = consigneeCellName;
	}
	
	/**
	 * Empty when any of addr, tel or name is null or ""; cellId and cellName are not checked.
	 */
	public boolean isDeliveryAddressEmpty(){
		return TextUtils.isEmpty(this.addr) || TextUtils.isEmpty(this.tel) || TextUtils.isEmpty(this.name);
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	
	public boolean isSupportService(String servicetype){

		return CellIdProvider.matchesService(supportService,servicetype);
	}

	/**
	 * Translates fromtype to a code first, so both support checks share one matching rule.
	 */
	public boolean isSupportServiceFromType(String fromtype){

		return CellIdProvider.matchesService(supportService, FromTypeHelper.getFromTypeCode(fromtype));
	}

}
