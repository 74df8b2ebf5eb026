/*
 * Creates a client RSA key pair, hands out its encoded halves, and decrypts data encrypted with
 * the public key. initKey returns a map keyed by the two private constants, getPublicKey and
 * getPrivateKey read that map, and privateDecrypt takes the PKCS#8 bytes that getPrivateKey
 * returns.
 */
package com.quaremex.smartlock.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/** The client's RSA pair of a session negotiation: 1024 bit, RSA/ECB/PKCS1Padding. */
public class RSAUtil {
    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    public static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit key and PKCS#1 padding, one block carries at most 117 bytes of plain
        // data (128 minus 11). privateDecrypt therefore handles a single 128-byte block, and
        // longer input throws.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Map<String, Object> map = new HashMap<>();
        map.put(PUBLIC_KEY, pair.getPublic());
        map.put(PRIVATE_KEY, pair.getPrivate());
        return map;
    }

    /** X.509 encoding of the public key. */
    public static byte[] getPublicKey(Map<String, Object> keyMap) {
        return ((Key) keyMap.get(PUBLIC_KEY)).getEncoded();
    }

    /** PKCS#8 encoding of the private key. */
    public static byte[] getPrivateKey(Map<String, Object> keyMap) {
        return ((Key) keyMap.get(PRIVATE_KEY)).getEncoded();
    }

    public static byte[] privateDecrypt(byte[] data, byte[] privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
