/*
 * Wraps AES in ECB mode without padding, so input must be a multiple of 16 bytes; each
 * CommandUtils call passes a single 16-byte block. A null key, or one that is not 16 bytes, gives
 * an empty array instead of an exception. encrypt passes cipher errors on to its caller, while
 * decrypt prints them and returns an empty array.
 */
package com.brarolia.library.Sun;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class SunAESUtils {
    public static byte[] encrypt(byte[] originEncrypt, byte[] mAesKey) throws Exception {
        if (mAesKey == null) {
            return new byte[]{};
        } else if (mAesKey.length != 16) {
            return new byte[]{};
        } else {
            SecretKeySpec key = new SecretKeySpec(mAesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key);
            return cipher.doFinal(originEncrypt);
        }
    }

    public static byte[] decrypt(byte[] originDecrypt, byte[] mAesKey) throws Exception {
        byte[] decryptedData;
        try {
            if (mAesKey == null) {
                return new byte[]{};
            } else if (mAesKey.length != 16) {
                return new byte[]{};
            } else {
                SecretKeySpec key = new SecretKeySpec(mAesKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, key);
                try {
                    decryptedData = cipher.doFinal(originDecrypt);
                } catch (Exception e) {
                    System.out.println(e.toString());
                    decryptedData = new byte[]{};
                }
                return decryptedData;
            }
        } catch (Exception e2) {
            System.out.println(e2.toString());
            return new byte[]{};
        }
    }
}
