/*
 * Builds and checks the 20-byte frames of the lock handshake and its later commands: a 4-byte
 * clear header, then one AES block whose contents are protected by an XOR check byte.
 * checkPermission stores the key it receives in mAesKey and builds the access request.
 * isAccessConfirm and parseAesKey decrypt the replies with that key, and parseAesKey also stores
 * the header that createCommandData puts in front of each later command. Because mAesKey and
 * mHeadCommand carry over between calls, one instance has to see checkPermission before the reply
 * parsers, and parseAesKey before createCommandData.
 */
package com.brarolia.library.Sun;

import java.util.Arrays;
import java.util.Random;

/**
 * 命令处理工具类
 */
class CommandUtils {
    public static final int SUCCESS = 0;
    /**
     * Set from bytes 16-31 of the checkPermission input and used to decrypt both handshake
     * replies.
     */
    private byte[] mAesKey = new byte[16];
    /**
     * Taken from decrypted reply bytes 2-5 in parseAesKey; sent in clear before each command and
     * included in that command's check byte.
     */
    private byte[] mHeadCommand = new byte[4];

    public CommandUtils() {
    }

    /**
     * Turns a 32-byte input into a 20-byte request. Bytes 0-3 stay in clear, and bytes 4-15 grow
     * to a 16-byte block with role at index 12 and random bytes at 13-14. Index 15 gets the XOR
     * check, and the block is encrypted with bytes 16-31. A wrong length or an encryption error
     * gives an empty array.
     */
    public byte[] checkPermission(byte[] originData, byte role) {
        byte[] originData2 = null;
        if (originData.length != 32) {
            return new byte[]{};
        }
        this.mAesKey = Arrays.copyOfRange(originData, 16, 32);
        byte[] head = Arrays.copyOfRange(originData, 0, 4);
        byte[] tail = Arrays.copyOfRange(originData, 4, 16);
        byte[] tail2 = Arrays.copyOf(tail, 16);
        tail2[12] = role;
        byte[] randoms = generateDynamicRandom(2);
        System.arraycopy(randoms, 0, tail2, 13, 2);
        // copyOf leaves byte 15 at zero while the XOR runs, so the check covers only the 19 bytes
        // before it.
        tail2[15] = getCKCheckWithData(concat(head, tail2));
        try {
            byte[] originEncrypt = SunAESUtils.encrypt(tail2, this.mAesKey);
            originData2 = concat(head, originEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
        return originData2;
    }

    /**
     * Decrypts the first 16 bytes with mAesKey and appends raw bytes 16-19, so that byte 19 must
     * match the XOR of the 19 bytes before it. Decrypted bytes 0 and 1 then pick the result: 16,1
     * is SUCCESS, and 16 followed by 2, 3, 4, 5 or 6 gives -109, -110, -113, -111 or -112 (16,4
     * gives -113). A wrong length gives -108, a bad check gives -115, and anything else gives
     * -116.
     */
    public int isAccessConfirm(byte[] bytes) {
        if (bytes.length != 20) {
            return -108;
        }
        byte[] encryptBytes = Arrays.copyOfRange(bytes, 0, 16);
        byte[] checkArray = Arrays.copyOfRange(bytes, 16, 20);
        try {
            byte[] responseData = SunAESUtils.decrypt(encryptBytes, this.mAesKey);
            // When decryption yields an empty array, this join is only 4 bytes long, so the check
            // reads past its end and the catch returns -116.
            byte[] responseData2 = concat(responseData, checkArray);
            if (!CKCheckWithData(responseData2)) {
                return -115;
            }
            if (responseData[0] != 16 || responseData[1] != 1) {
                if (responseData[0] != 16 || responseData[1] != 2) {
                    if (responseData[0] != 16 || responseData[1] != 3) {
                        if (responseData[0] != 16 || responseData[1] != 4) {
                            if (responseData[0] != 16 || responseData[1] != 5) {
                                if (responseData[0] != 16 || responseData[1] != 6) {
                                    return -116;
                                }
                                return -112;
                            }
                            return -111;
                        }
                        return -113;
                    }
                    return -110;
                }
                return -109;
            }
            return SUCCESS;
        } catch (Exception e2) {
            e2.printStackTrace();
            return -116;
        }
    }

    /**
     * Verifies no check byte. It stores decrypted bytes 2-5 as the command header and returns a
     * 16-byte session key made of decrypted bytes 6-13 followed by the second half of mAesKey.
     */
    public byte[] parseAesKey(byte[] bytes) {
        if (bytes.length != 20) {
            return new byte[]{};
        }
        byte[] encryptBytes = Arrays.copyOfRange(bytes, 0, 16);
        try {
            byte[] responseData = SunAESUtils.decrypt(encryptBytes, this.mAesKey);
            byte[] tailArray = Arrays.copyOfRange(responseData, 6, 14);
            this.mHeadCommand = Arrays.copyOfRange(responseData, 2, 6);
            return concat(tailArray, Arrays.copyOfRange(this.mAesKey, 8, 16));
        } catch (Exception e2) {
            e2.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Appends an XOR byte, computed over the header plus the 15-byte command, to form one block.
     * It encrypts that block with the 16-byte key and puts the clear header in front, which makes
     * a 20-byte frame.
     */
    public byte[] createCommandData(byte[] command, byte[] aesKey) {
        if (command.length != 15) {
            return new byte[]{};
        }
        if (aesKey.length != 16) {
            return new byte[]{};
        }
        try {
            byte[] responseData = SunAESUtils.encrypt(concat(command, new byte[]{getCKCheckWithData(concat(this.mHeadCommand, command))}), aesKey);
            return concat(this.mHeadCommand, responseData);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Decrypts only the first 16 bytes; the last 4 are left for checkData.
     */
    public byte[] parseCommandData(byte[] bytes, byte[] aesKey) {
        if (bytes.length != 20) {
            return new byte[]{};
        }
        byte[] encryptBytes = Arrays.copyOfRange(bytes, 0, 16);
        try {
            return SunAESUtils.decrypt(encryptBytes, aesKey);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Appends raw bytes 16-19 to the 16 decrypted bytes before the XOR check, so raw bytes 16-18
     * take part in it. An empty decryption result fails the length test.
     */
    public boolean checkData(byte[] sourceData, byte[] decryptData) {
        if (sourceData.length != 20) {
            return false;
        }
        if (decryptData.length != 16) {
            return false;
        }
        byte[] checkArray = Arrays.copyOfRange(sourceData, 16, 20);
        return CKCheckWithData(concat(decryptData, checkArray));
    }

    /**
     * Returns 13 decrypted bytes from index 3 followed by raw frame bytes 16-18, 16 bytes in all.
     */
    public byte[] getAesKey(byte[] sourceData, byte[] decryptData) {
        if (sourceData.length != 20) {
            return new byte[]{};
        }
        if (decryptData.length != 16) {
            return new byte[]{};
        }
        byte[] role = Arrays.copyOfRange(decryptData, 3, 16);
        byte[] generateRandomNumber = Arrays.copyOfRange(sourceData, 16, 19);
        byte[] des = concat(role, generateRandomNumber);
        return des;
    }

    public byte[] getParseData(byte[] sourceData, byte[] decryptData) {
        if (sourceData.length != 20) {
            return new byte[]{};
        }
        if (decryptData.length != 16) {
            return new byte[]{};
        }
        byte[] role = Arrays.copyOfRange(decryptData, 3, 16);
        byte[] randomNumber = Arrays.copyOfRange(sourceData, 16, 19);
        return concat(role, randomNumber);
    }

    /**
     * Adds 48 to each byte, so values 0-9 become digit characters: {1, 2} gives "12".
     */
    private static String BytesToString(byte[] bytes) {
        byte[] transformBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            transformBytes[i] = (byte) (bytes[i] + 48);
        }
        return new String(transformBytes);
    }

    // XOR of the first 19 bytes must equal byte 19
    private boolean CKCheckWithData(byte[] data) {
        // Input shorter than 20 bytes throws ArrayIndexOutOfBoundsException.
        byte checkData = data[0];
        for (int i = 1; i < 19; i++) {
            checkData = (byte) (data[i] ^ checkData);
        }
        if (checkData != data[19]) {
            return false;
        }
        return true;
    }

    /**
     * XORs every byte together: {0x01, 0x03} gives 0x02. An empty array throws.
     */
    private byte getCKCheckWithData(byte[] data) {
        byte checkData = data[0];
        for (int i = 1; i < data.length; i++) {
            checkData = (byte) (data[i] ^ checkData);
        }
        return checkData;
    }

    public byte[] concat(byte[] first, byte[] second) {
        byte[] third = new byte[(first.length + second.length)];
        System.arraycopy(first, 0, third, 0, first.length);
        System.arraycopy(second, 0, third, first.length, second.length);
        return third;
    }

    private byte[] generateDynamicRandom(int number) {
        byte[] result = new byte[number];
        for (int i = 0; i < number; i++) {
            // nextInt(255) yields 0-254 before the cast.
            result[i] = (byte) new Random().nextInt(255);
        }
        return result;
    }
}
