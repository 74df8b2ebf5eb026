/*
 * Encrypts and decrypts text with AES in ECB mode, using a key passed as Base64. Both directions
 * build the key through key() and carry the cipher text as Base64, so the output of encrypt feeds
 * decrypt with the same key.
 */
package com.quaremex.smartlock.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with the session key (Base64 of the 16 raw key bytes). */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Returns Base64 (no wrap) of the cipher bytes of the UTF-8 text. */
    public static String encrypt(String plain, String base64Key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(base64Key));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // encrypt wraps checked crypto errors in an unchecked exception, while decrypt lets
            // them reach the caller, including the padding failure a wrong key causes.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64Cipher, String base64Key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(base64Key));
        return new String(cipher.doFinal(Base64.decode(base64Cipher, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String base64Key) {
        // The decoded key length sets the AES size: 16, 24 or 32 bytes are accepted, and any other
        // length fails at cipher init.
        return new SecretKeySpec(Base64.decode(base64Key, Base64.DEFAULT), "AES");
    }
}
