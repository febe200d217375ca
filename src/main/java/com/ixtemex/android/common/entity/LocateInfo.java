/*
 * Location fix: latitude and longitude as doubles, province, city and district codes, and a street
 * address text.
 */
package com.ixtemex.android.common.entity;

public class LocateInfo {
    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 省份地址code
     */
    public String province;

    /**
     * 城市地址code
     */
    public String city;

    /**
     * 区县地址code
     */
    public String district;
    /**
     * 街道地址
     */
    public String poiRegion;
}
