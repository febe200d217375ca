/*
 * Stores the storage key, date and count for daily splash ad showings.
 */
package com.ixtemex.android.common.entity;

/**
 *
 * 开屏广告用到的每天开屏展示次数的相关信息
 * 
 */
public class SplashBannerShowNumInfo {

    public String key; // 存储每天开屏广告展示的时间与num所用的key
    public String date;
    public int num;

}
