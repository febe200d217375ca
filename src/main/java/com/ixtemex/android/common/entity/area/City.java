/*
 * Exposes the inherited area id and name as a city's id and name, and adds a default-city flag
 * that stays false until setIsDefaultCity is called.
 */
package com.ixtemex.android.common.entity.area;

public class City extends Area {

	private boolean isDefaultCity;

	public String getCityId() {
		return areaId;
	}

	public String getCityName() {
		return areaName;
	}

	public boolean isDefaultCity() {
		return isDefaultCity;
	}

	public void setIsDefaultCity(boolean isDefaultCity) {
		this.isDefaultCity = isDefaultCity;
	}

	public String getSupportService(){
		return supportService;
	}

}
