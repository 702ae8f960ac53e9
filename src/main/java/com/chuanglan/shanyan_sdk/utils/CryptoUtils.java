package com.chuanglan.shanyan_sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the sign-in token's parameters: AES/CBC/PKCS5 with a 16-character key and iv taken from
 * 32 characters of key material (the hex MD5 of the app secret).
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /** 32 characters: the key (first 16) and iv (last 16) for the token that TokenRequester builds. */
    public static String buildKeyMaterial(String secret) {
        return md5Hex(secret);
    }

    /** 32 characters: the key (first 16) and iv (last 16) for the token that AuthManager builds. */
    public static String deriveKeyMaterial(String secret) {
        return md5Hex(secret);
    }

    public static byte[] encrypt(byte[] data, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
