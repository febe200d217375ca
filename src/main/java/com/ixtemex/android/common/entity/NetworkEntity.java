/*
 * Base for server entities, giving each subclass add and update timestamps as strings.
 */
package com.ixtemex.android.common.entity;

public class NetworkEntity {
	
    /**
     * 添加时间戳
     */
    public String addTime;

	/**
	 * 更新时间戳
	 */
	public String updateTime;

}
