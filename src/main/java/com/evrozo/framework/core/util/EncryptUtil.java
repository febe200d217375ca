/*
 * Offers a one-way MD5 hash for passwords (delegating to Md5Util) and a reversible UTF-8 Base64
 * encoding of text.
 */
package com.evrozo.framework.core.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Password hashing (MD5) and a reversible Base64 encoding of texts.
 */
public class EncryptUtil {

    /** MD5 of the password, as the server takes it (isMd5Pwd). */
    public static String encrypt(String password) {
        try {
            return Md5Util.md5(password);
        } catch (Exception e) {
            // Md5Util's checked exceptions are rewrapped as unchecked ones so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String decode(String encoded) throws UnsupportedEncodingException {
        // DEFAULT decoding also accepts the single-line output of encode.
        return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
    }
}
