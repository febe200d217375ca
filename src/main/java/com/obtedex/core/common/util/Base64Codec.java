/*
 * Encodes bytes to Base64 text in Android's two layouts, and decodes either layout back.
 */
package com.obtedex.core.common.util;

import java.util.Base64;

/**
 * Base64 with Android's flag values: DEFAULT (0) wraps lines at 76 characters and ends with a newline,
 * NO_WRAP (2) writes one line.
 */
public class Base64Codec {

	public static final int DEFAULT = 0;
	public static final int NO_WRAP = 2;

	public static String encodeToString(byte[] input, int flags) {
		// Any flag value with bit 2 set gives one unbroken line; every other value, DEFAULT
		// included, gives wrapped output.
		if ((flags & NO_WRAP) != 0) {
			return Base64.getEncoder().encodeToString(input);
		}
		String wrapped = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(input);
		// For example, 57 bytes encode to exactly one 76-character line, which then gets the final
		// newline; empty input stays empty.
		return wrapped.isEmpty() ? wrapped : wrapped + "\n";
	}

	/**
	 * @throws IllegalArgumentException when the text is not Base64
	 */
	public static byte[] decode(String input, int flags) {
		// The MIME decoder skips line breaks, so wrapped and one-line text both decode.
		return Base64.getMimeDecoder().decode(input);
	}
}
