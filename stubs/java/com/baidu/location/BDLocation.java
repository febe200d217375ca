// Stand-in for the Baidu location SDK's BDLocation (shrunk member names as the app calls them), not served by any
// public registry: one location result. See LocationClient for where the position comes from.
package com.baidu.location;

/** One location result. */
public class BDLocation {
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix: nothing to locate by. */
    public static final int TypeCriteriaException = 62;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String province;
    String city;
    String district;

    /** Result type. */
    public int m() {
        return locType;
    }

    /** Latitude. */
    public double d() {
        return latitude;
    }

    /** Longitude. */
    public double e() {
        return longitude;
    }

    /** Province. */
    public String t() {
        return province;
    }

    /** City. */
    public String u() {
        return city;
    }

    /** District. */
    public String w() {
        return district;
    }
}
