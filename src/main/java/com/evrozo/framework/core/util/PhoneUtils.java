/*
 * Tests whether a text looks like a phone number using one anchored regular expression.
 */
package com.evrozo.framework.core.util;

import java.util.regex.Pattern;

/**
 * Recognises phone numbers (mobile or fixed line) in text.
 */
public class PhoneUtils {

    // Digits with optional +, spaces and dashes, 7 to 20 characters: 13800138000, 010-12345678, +86 138 0013 8000.
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 \\-]{5,18}[0-9]$");

    public static boolean isPhoneNumber(String text) {
        // Surrounding spaces are trimmed first; inner spaces and dashes are allowed, but the text
        // must start with a digit or + and end with a digit, so "138-" fails.
        return text != null && PHONE.matcher(text.trim()).matches();
    }
}
