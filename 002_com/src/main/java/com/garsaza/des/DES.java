/*
 * Encrypts and decrypts byte arrays with DES in ECB mode with PKCS5 padding, deriving the key from
 * a text. Both entry points go through crypt, which builds a new Cipher on each call, so nothing
 * is kept between calls. Decrypting needs a key text that folds to the same eight bytes as the one
 * used to encrypt.
 */
package com.garsaza.des;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of byte arrays under a text key, through the JDK's
 * cryptography provider. The key text is folded into the eight key bytes.
 */
public class DES {

    private static final String TRANSFORM = "DES/ECB/PKCS5Padding";

    public static byte[] encrypt(byte[] pData, String pKey) throws GeneralSecurityException {
        return crypt(Cipher.ENCRYPT_MODE, pData, pKey);
    }

    public static byte[] decrypt(byte[] pData, String pKey) throws GeneralSecurityException {
        return crypt(Cipher.DECRYPT_MODE, pData, pKey);
    }

    private static byte[] crypt(int pMode, byte[] pData, String pKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORM);
        cipher.init(pMode, key(pKey));
        // Padding always adds 1 to 8 bytes, so 5 bytes encrypt to 8 and 8 bytes encrypt to 16.
        return cipher.doFinal(pData);
    }

    private static SecretKey key(String pKey) throws GeneralSecurityException {
        byte[] raw;
        try {
            raw = pKey.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            raw = pKey.getBytes();
        }
        byte[] folded = new byte[8];
        // Each key byte is XORed into position idx mod 8, so a 10-byte key puts bytes 0 and 8 into
        // folded[0] and bytes 1 and 9 into folded[1].
        for (int idx = 0; idx < raw.length; idx++) {
            folded[idx % 8] ^= raw[idx];
        }
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(folded));
    }
}
