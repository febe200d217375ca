package com.ixtemex.android.common.util;

/**
 * 说明: 默认值
 * 
 */
public class DefaultValues {
    /**
     * 默认值
     */
    public static final String DEFAULT_VALUE = "0";
    
    
}
