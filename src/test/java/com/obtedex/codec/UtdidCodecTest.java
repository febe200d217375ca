/*
 * Checks that an UtdidEncryptor token survives both the byte path through UtdidDecryptor and the
 * encryptor's own string path, and that text the encryptor did not seal decodes to null.
 */
package com.obtedex.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtdidCodecTest {

	@Test
	public void encryptedUtdidDecodesBack() {
		String utdid = UtdidEncryptor.generateToken();
		String packed = new UtdidEncryptor().encrypt(utdid.getBytes());

		assertEquals(utdid, new UtdidDecryptor().decodeUtdid(packed));
		assertEquals(utdid, new UtdidEncryptor().decrypt(new UtdidEncryptor().encrypt(utdid)));
	}

	@Test
	public void textNotSealedByTheEncryptorDecodesToNull() {
		assertNull(new UtdidDecryptor().decodeUtdid("bm90IHNlYWxlZA=="));
		assertNull(new UtdidDecryptor().decrypt(""));
	}
}
