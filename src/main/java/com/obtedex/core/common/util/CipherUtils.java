/*
 * Seals and opens UTF-8 text with AES under a 16-byte key taken from the MD5 digest of the key
 * string. The cipher text travels as unwrapped Base64, and every failure comes back as null rather
 * than as an exception.
 */
package com.obtedex.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES under a key derived from a key string (its MD5); the cipher text travels as one line of Base64.
 */
public class CipherUtils {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String key, String clearText) {
		if (clearText == null) {
			return null;
		}
		try {
			// The clear text is encoded as UTF-8 before sealing, and decrypt decodes it with the
			// same charset.
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key).doFinal(clearText.getBytes(StandardCharsets.UTF_8));
			return Base64Codec.encodeToString(sealed, Base64Codec.NO_WRAP);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	/**
	 * @return the clear text, or null when the text was not sealed under this key
	 */
	public static String decrypt(String key, String cipherText) {
		if (StringUtil.isEmpty(cipherText)) {
			return null;
		}
		try {
			byte[] clear = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Codec.decode(cipherText, Base64Codec.NO_WRAP));
			return new String(clear, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
		// A null key is treated as the empty string; MD5 always yields 16 bytes, which makes this
		// an AES-128 key, and a new Cipher is built on each call.
		byte[] raw = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(raw, "AES"));
		return cipher;
	}
}
