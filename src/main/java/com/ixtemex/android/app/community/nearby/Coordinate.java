package com.ixtemex.android.app.community.nearby;

/** 坐标 */
public class Coordinate {
    /** 纬度 */
    public double latitude;
    /** 经度 */
    public double longitude;
}
