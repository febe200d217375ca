package com.ixtemex.android.common.entity.area;

/**
 * District repeats the Area fields instead of extending Area, so Area-typed code cannot accept it.
 */
public class District {
	public String areaId			; //		地区id
	public String areaName			; //			地区名
	public String parentId			; //			父id
	public String parentName		; //		父名称
	public int enabled				; //是否可用
	public String areaLevel			; //地区的等级
	public String communityCount	; //子项的数量
	public int sort					; //排序
}
