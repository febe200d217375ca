/*
 * Encrypts strings with one of two embedded RSA public keys and decrypts Base64 data with the
 * first key, using RSA/ECB/PKCS1Padding throughout. encryptWith parses the X.509 key, cuts the
 * UTF-8 plaintext into 100-byte slices with subArray, encrypts each and joins the ciphertexts with
 * concat before Base64 encoding. decrypt reverses this by reading 128-byte blocks. Every failure
 * is swallowed and reported as a null result.
 */
package com.ixtemex.android.common.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    private static final String PUBLIC_KEY_1 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMk9ss74t4O5TeXNOy9mMCBH/L\r"
        + "qLEjoNlYZ4/mqWppXVtU0zfwWKRZiSoA1V+uGlgYlkH9Q1uiJn9UPg3IwFBXOMSs\r"
        + "Ry7AN1evcQFW0VGLVBiagrSzzlfE6l2RKJoeDCoxowvmnluboObjp5OI7LMdzIQR\r"
        + "7C8AVHa8sP/ZMNqV4wIDAQAB";

    private static final String PUBLIC_KEY_2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDwp/JWWfz6AUDajihFLp+7gKAP\r"
        + "QibvhYBYwEveJX1FdQU1X+FVzS4GeC/YNQodzLdpYuGfA0V4QxmCks80LYzJd1xL\r"
        + "wxuCKfqMTbyYEyGV/VBAoV9t0nwR+KELSPxmotxZQZticdJBvjeCaUMzUQnvh7Hn\r"
        + "m29et8B8m7nlwPlvQQIDAQAB";

    private static final String ALGORITHM = "RSA";

    /**
     * The key text is Base64 of an X.509 SubjectPublicKeyInfo structure, which is the form
     * X509EncodedKeySpec expects.
     */
    private static PublicKey parsePublicKey(String algorithm, String bysKey) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);

        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }

    public static String encryptByKeyA(String content) {
        return encryptWith(content, PUBLIC_KEY_1);
    }

    public static String encryptByKeyB(String content) {
        return encryptWith(content, PUBLIC_KEY_2);
    }

    private static String encryptWith(String content, String rsa_public) {
        String result = null;

        try {
            PublicKey pubkey = parsePublicKey(ALGORITHM, rsa_public);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, pubkey);

            byte[] plaintext = content.getBytes("UTF-8");
            byte[] dataReturn = null;
            // PKCS#1 v1.5 padding limits one block to the modulus size minus 11 bytes, 117 for the
            // 128-byte blocks decrypt assumes; 100 stays below that.
            if(plaintext.length<=100){
                dataReturn = cipher.doFinal(plaintext);
            }else{
                // Example: 250 bytes are encrypted as slices 0–100, 100–200 and 200–250, giving
                // three ciphertext blocks of modulus size each, joined in order.
                for(int i=0;i<plaintext.length;i+=100){
                    byte[]doFinal = cipher.doFinal(subArray(plaintext, i,i+100));
                    // dataReturn starts as null, so the first round only copies the first block.
                    dataReturn = concat(dataReturn, doFinal);
                }
            }
            // Base64.DEFAULT wraps long output with line breaks, so the returned string contains
            // newlines.
            result  = new String(Base64.encode(dataReturn, Base64.DEFAULT));
        } catch (Exception e) {
        }

        return result;
    }

    public static String decrypt(String content) {
    	String result = null;
    	try {
    	    // Decrypting with a public key undoes a private-key operation, so the input must come
    	    // from the holder of the matching private key.
    	    PublicKey pubkey = parsePublicKey(ALGORITHM, PUBLIC_KEY_1);

    	    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

    	    cipher.init(Cipher.DECRYPT_MODE, pubkey);

    	    InputStream ins = new ByteArrayInputStream(Base64
    	    				.decode(content, Base64.DEFAULT));
    	    ByteArrayOutputStream writer = new ByteArrayOutputStream();
    	    		// rsa解密的字节大小最多是128，将需要解密的内容，按128字节拆开解密
    	    byte[] buf = new byte[128];
    	    int bufl;
    	    // Each ciphertext block is expected to be 128 bytes; ByteArrayInputStream fills the
    	    // buffer fully on every read except possibly the last, and a shorter final block is
    	    // passed to doFinal as is.
    	    while ((bufl = ins.read(buf)) != -1) {   //从输入流中读取一定数量的字节，并将其存储在缓冲区字节数组中
    	        byte[] block = null;
    	        if (buf.length == bufl) {         //判断缓存数组是否充满输入流
    	             block = buf;          //充满
    	        } else {
    	            block = new byte[bufl];    //没充满
    	            for (int i = 0; i < bufl; i++)
    	                block[i] = buf[i];
    	        }
    	        writer.write(cipher.doFinal(block));       //解密
    	    }
    	    // Decrypted blocks are concatenated before decoding, so a multi-byte UTF-8 character
    	    // split across blocks still decodes correctly.
    	    result = new String(writer.toByteArray(), "utf-8");
    	} catch (Exception e) {
    	}
  
    	return result;
    }
    
    

    /**
     * Always returns a new array; one null side yields a copy of the other and two nulls yield
     * null.
     */
    public static byte[] concat(final byte[] array1, final byte... array2) {
        final byte[] joinedArray;
        if (array1 == null) {
            joinedArray = copy(array2);
        } else if (array2 == null) {
            joinedArray = copy(array1);
        } else {
            joinedArray = new byte[array1.length + array2.length];
            System.arraycopy(array1, 0, joinedArray, 0, array1.length);
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        }
        return joinedArray;
    }
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static byte[] copy(final byte[] array) {
        return array == null ? null : array.clone();
    }

    /**
     * Indices are clamped to the array, and an empty or inverted range returns the shared
     * zero-length EMPTY_BYTES; a 250-byte array with (200, 300) gives its last 50 bytes.
     */
    public static byte[] subArray(byte[] array,int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        }
        if (startIndexInclusive < 0) {
            startIndexInclusive = 0;
        }
        if (endIndexExclusive > array.length) {
            endIndexExclusive = array.length;
        }
        final int newSize = endIndexExclusive - startIndexInclusive;
        if (newSize <= 0) {
            return EMPTY_BYTES;
        }

        final byte[] subarray = new byte[newSize];
        System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
        return subarray;
    }

}
