package com.ixtemex.android.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/**
 * Form-style encoding done by hand: space becomes '+', letters, digits and ".-*_" are kept.
 */
public class UrlEncoder {
	
	/**
	 * The charset argument is never used; other characters are written as their UTF-8 bytes,
	 * each as a two-digit hex escape.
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
					// Each UTF-8 byte becomes a two-digit escape; a surrogate pair is encoded together.
					int end = i + 1;
					if (Character.isHighSurrogate(singleChar) && end < input.length()
							&& Character.isLowSurrogate(input.charAt(end))) {
						end++;
					}
					byte[] bytes = input.substring(i, end).getBytes("UTF-8");
					for (byte b : bytes) {
						newString = newString + "%" + String.format("%02X", b & 0xFF);
					}
					i = end - 1;
				}
			}
			return newString;
		} else {
			// Null and empty input come back unchanged.
			return input;
		}
	}
}
