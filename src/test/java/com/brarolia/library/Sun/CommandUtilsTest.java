/*
 * Checks CommandUtils against a lock simulated by hand. The phone builds a handshake request from
 * a 32-byte stored key, reads the lock's encrypted answer, takes a session key from it, and then
 * builds a command frame encrypted with that key. The helpers aes and xor rebuild both sides'
 * framing with AES/ECB without padding. Each test uses a fresh CommandUtils and calls
 * checkPermission before isAccessConfirm.
 */
package com.brarolia.library.Sun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

/** The lock handshake and command frames as a lock sees them. */
public class CommandUtilsTest {
    /**
     * Sixteen ASCII bytes: the handshake's AES key and the second half of permissionData.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();

    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * XOR of data[from, to); both the request check and the answer check are built from it.
     */
    private static byte xor(byte[] data, int from, int to) {
        byte check = 0;
        for (int i = from; i < to; i++) {
            check ^= data[i];
        }
        return check;
    }

    /** A lock's answer: 16 encrypted bytes and 4 plain ones whose last closes the XOR of all 19 before it. */
    private static byte[] lockAnswer(byte kind, byte[] payload14) throws Exception {
        byte[] plain = new byte[16];
        plain[0] = 16;
        plain[1] = kind;
        System.arraycopy(payload14, 0, plain, 2, 14);
        byte[] tail = {1, 2, 3, 0};
        byte[] whole = new byte[20];
        System.arraycopy(plain, 0, whole, 0, 16);
        System.arraycopy(tail, 0, whole, 16, 4);
        // The check byte covers the plaintext and the three tail bytes, not the ciphertext that is
        // sent.
        tail[3] = xor(whole, 0, 19);
        // The 16 encrypted bytes are padded to 20 so that the plain tail can fill bytes 16 to 19.
        byte[] answer = Arrays.copyOf(aes(Cipher.ENCRYPT_MODE, plain, KEY), 20);
        System.arraycopy(tail, 0, answer, 16, 4);
        return answer;
    }

    /**
     * Bytes 1 to 16 followed by KEY. The first four become the request head, the next twelve go
     * inside the encrypted part, and the last sixteen are the AES key.
     */
    private static byte[] permissionData() {
        byte[] origin = new byte[32];
        for (int i = 0; i < 16; i++) {
            origin[i] = (byte) (i + 1);
        }
        System.arraycopy(KEY, 0, origin, 16, 16);
        return origin;
    }

    @Test
    public void handshakeThenCommandFrame() throws Exception {
        CommandUtils utils = new CommandUtils();
        byte[] request = utils.checkPermission(permissionData(), (byte) 2);
        assertEquals(20, request.length);
        // The head is origin[0..4), sent unencrypted.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Arrays.copyOf(request, 4));
        byte[] plain = aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(request, 4, 20), KEY);
        // The encrypted block starts with origin[4..16) and then the role byte passed to
        // checkPermission.
        assertArrayEquals(Arrays.copyOfRange(permissionData(), 4, 16), Arrays.copyOf(plain, 12));
        assertEquals(2, plain[12]);
        // The check byte is the XOR of the plain head and the first 15 plain bytes.
        assertEquals(plain[15], (byte) (xor(request, 0, 4) ^ xor(plain, 0, 15)));

        byte[] payload = {9, 8, 7, 6, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        byte[] answer = lockAnswer((byte) 1, payload);
        assertEquals(CommandUtils.SUCCESS, utils.isAccessConfirm(answer));
        byte[] sessionKey = utils.parseAesKey(answer);
        // The first half is answer plain[6..14), which here is payload bytes 11 to 18. The second
        // half is origin[24..32), the last eight characters of KEY.
        assertArrayEquals(new byte[]{11, 12, 13, 14, 15, 16, 17, 18, '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'}, sessionKey);

        byte[] command = new byte[15];
        command[0] = 5;
        byte[] frame = utils.createCommandData(command, sessionKey);
        // The frame head is answer plain[2..6), here payload's 9, 8, 7, 6.
        assertArrayEquals(new byte[]{9, 8, 7, 6}, Arrays.copyOf(frame, 4));
        // The frame's 16 encrypted bytes are padded to 20, the same shape as a lock answer.
        byte[] decoded = utils.parseCommandData(Arrays.copyOf(Arrays.copyOfRange(frame, 4, 20), 20), sessionKey);
        assertArrayEquals(command, Arrays.copyOf(decoded, 15));
        assertEquals(decoded[15], (byte) (xor(frame, 0, 4) ^ xor(decoded, 0, 15)));
    }

    @Test
    public void accessConfirmRejectsBadAnswers() throws Exception {
        CommandUtils utils = new CommandUtils();
        utils.checkPermission(permissionData(), (byte) 1);
        // A 19-byte answer is rejected with -108 before any decryption.
        assertEquals(-108, utils.isAccessConfirm(new byte[19]));
        byte[] broken = lockAnswer((byte) 1, new byte[14]);
        // Flipping one bit of the plain check byte must give -115.
        broken[19] ^= 1;
        assertEquals(-115, utils.isAccessConfirm(broken));
        assertEquals(-109, utils.isAccessConfirm(lockAnswer((byte) 2, new byte[14])));
        assertEquals(-112, utils.isAccessConfirm(lockAnswer((byte) 6, new byte[14])));
        assertEquals(-116, utils.isAccessConfirm(lockAnswer((byte) 7, new byte[14])));
        // A 31-byte key yields an empty request instead of an exception.
        assertEquals(0, utils.checkPermission(new byte[31], (byte) 1).length);
    }
}
