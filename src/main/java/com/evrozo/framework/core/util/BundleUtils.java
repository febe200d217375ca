/*
 * Compares two bundles key by key, descending into nested bundles.
 */
package com.evrozo.framework.core.util;

import android.os.Bundle;

/**
 * Compares bundles by content.
 */
public class BundleUtils {

    /** True when both are null, or both hold the same keys with equal values (nested bundles compared the same way). */
    public static boolean isEqual(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Different key sets fail at once, so the loop only meets keys present in both bundles.
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object va = a.get(key);
            Object vb = b.get(key);
            if (va instanceof Bundle && vb instanceof Bundle) {
                if (!isEqual((Bundle) va, (Bundle) vb)) {
                    return false;
                }
            } else if (va == null ? vb != null : !va.equals(vb)) {
                return false;
            }
        }
        return true;
    }
}
