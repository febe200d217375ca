package com.obtedex.codec;

import com.obtedex.core.common.util.Base64Codec;
import com.obtedex.core.common.util.CipherUtils;
import com.obtedex.core.common.util.StringUtil;

/**
 * Utdid decryptor
 */
public class UtdidDecryptor {

	private String encodedKey = "";
	public UtdidDecryptor(){
		// the key is the Base64 form of its initial value
		encodedKey = Base64Codec.encodeToString(encodedKey.getBytes(), 0);
	}
	
	/**
	 *  Decrypts a packed utdid.
	 */
	public String decrypt(String pPackedUtdid){
		String lUtdid = CipherUtils.decrypt(encodedKey, pPackedUtdid);
		return lUtdid;
	}
	
	/**
	 * Decrypt and decode.
	 */
	public String decodeUtdid(String pUtdidWithBase64){
		String lUtdid = null;
		String lEResult = CipherUtils.decrypt(encodedKey, pUtdidWithBase64);
		if( !StringUtil.isEmpty(lEResult)){
			try{
				byte[] lUtdidByte = Base64Codec.decode(lEResult, 0);
				lUtdid = new String(lUtdidByte);
			} catch (IllegalArgumentException ex){
				lUtdid = null;
			}
		}
		return lUtdid;
	}
}
