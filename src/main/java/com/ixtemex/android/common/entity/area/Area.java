package com.ixtemex.android.common.entity.area;

/**
 * Base record for an area node; the parent fields link it to its enclosing area.
 */
public class Area {
	public String areaId			; //		地区id
	public String areaName			; //			地区名
	public String parentId			; //			父id
	public String parentName		; //		父名称
	public String supportService	; //支持配送与否
}
