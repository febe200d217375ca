/*
 * Holds one shared string constant, "1", as DEFAULT_VALUE.
 */
package com.ixtemex.android.app.community;

public class CommunityConstants {
    public static final String DEFAULT_VALUE = "1";
}
