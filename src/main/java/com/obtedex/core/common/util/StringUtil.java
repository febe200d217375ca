/*
 * Reports whether a string is null or has no characters.
 */
package com.obtedex.core.common.util;

/**
 * String checks of the codec library.
 */
public class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
