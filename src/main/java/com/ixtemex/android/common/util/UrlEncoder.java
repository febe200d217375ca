package com.ixtemex.android.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/**
 * Form-style encoding done by hand: space becomes '+', letters, digits and ".-*_" are kept.
 */
public class UrlEncoder {
	
	/**
	 * The charset argument is never used; other characters are written as their UTF-16 code unit
	 * in hex.
	 */
	public static String encodeUrl(String input, String charset) throws UnsupportedEncodingException {
		if (!TextUtils.isEmpty(input)) {
			String newString = "";
			for (int i = 0; i < input.length(); i++) {
				char singleChar = input.charAt(i);
				if (singleChar == ' ') {
					newString = newString + "+";
				} else if ((" .-*_".indexOf(singleChar) != -1)
						|| (singleChar >= 'a' && singleChar <= 'z')
						|| (singleChar >= 'A' && singleChar <= 'Z')
						|| (singleChar >= '0' && singleChar <= '9')) {
					newString = newString + singleChar;
				} else {
					// No zero padding or UTF-8 bytes: a newline gives "%A", and a Chinese
					// character gives one four-digit escape.
					newString = newString + "%" + Integer.toHexString(singleChar).toUpperCase();
				}
			}
			return newString;
		} else {
			// Null and empty input come back unchanged.
			return input;
		}
	}
}
