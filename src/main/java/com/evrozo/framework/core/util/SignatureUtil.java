/*
 * Verifies a Base64 SHA1withRSA signature over raw bytes using an RSA public key given as Base64
 * X.509 DER. Errors in decoding or in the key are thrown to the caller rather than reported as
 * false.
 */
package com.evrozo.framework.core.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks an RSA (SHA1withRSA) signature against a Base64 X.509 public key.
 */
public class SignatureUtil {

    /** True only when sign (Base64) is a valid signature of data under publicKey. */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(key);
        signature.update(data);
        // A mismatch gives false; a signature of the wrong form may throw SignatureException
        // instead.
        return signature.verify(Base64.decode(sign, Base64.DEFAULT));
    }
}
