/*
 * Holder for one open city, carrying only its name.
 */
package com.ixtemex.android.common.entity;

public class OpenCity {
    /**
     * 城市名称
     */
	public String cityName;
}
