package com.obtedex.codec;

import com.obtedex.core.common.util.Base64Codec;
import com.obtedex.core.common.util.CipherUtils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Utdid encryptor
 */
public class UtdidEncryptor {

	private static Random random = new SecureRandom();
	private String encodedKey = "";
	public UtdidEncryptor() {
		// the key is the Base64 form of its initial value
		encodedKey = Base64Codec.encodeToString(encodedKey.getBytes(), 2);
	}
	
	/**
	 *  Base64-encodes the bytes and encrypts the result.
	 */
	public String encrypt(byte[] pUtdid){
		String lB64String = Base64Codec.encodeToString(pUtdid, 2);
		String lEResult = CipherUtils.encrypt(encodedKey, lB64String);
		return lEResult;
	}
	/**
	 * Encrypts the string.
	 */
	public String encrypt(String pUtdid){
		String lEResult = CipherUtils.encrypt(encodedKey, pUtdid);
		return lEResult;
	}
	
	/**
	 * Decrypts a packed utdid.
	 */
	public String decrypt(String pPackedUtdid){
		String lUtdid = CipherUtils.decrypt(encodedKey, pPackedUtdid);
		return lUtdid;
	}
	
	/**
	 * Builds a random token of 24 upper-case letters.
	 */
	public static String generateToken() {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<24; i++){
			sb.append((char)('A' + random.nextInt(25)));
		}
		return sb.toString();
    }

}
