/*
 * Hashes the UTF-8 bytes of a text with MD5 and spells the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.evrozo.framework.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
public class Md5Util {

    public static String md5(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // The & 0xf masks sign extension: byte 0xA3 (-93) shifted right gives -6, masked gives
            // 10, so the two digits are 'a' and '3'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
