/*
 * Copies a request parameter map into a new map that keeps the source's iteration order.
 */
package com.evrozo.framework.core.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Copies request parameter maps.
 */
public class ParamUtils {

    /** A copy keeping the order of params; null stays null. */
    public static HashMap<String, String> toHashMap(Map<String, String> params) {
        // LinkedHashMap is a HashMap subclass, so the return type is met while insertion order is
        // kept; the copy is shallow.
        return params == null ? null : new LinkedHashMap<String, String>(params);
    }
}
