/*
 * Decodes Base64 text with the platform decoder; malformed input throws IllegalArgumentException.
 */
package com.evrozo.framework.core.util;

import android.util.Base64;

/**
 * Base64 decoding of texts.
 */
public class Base64Util {

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
