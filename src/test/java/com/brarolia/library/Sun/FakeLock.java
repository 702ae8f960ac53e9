package com.brarolia.library.Sun;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import java.util.Arrays;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Test side of a lock: its GATT service, its encrypted answers, and what it reads from the phone's frames. */
final class FakeLock {
    /** A stored key: 16 bytes the lock checks, then the 16-byte AES key of the handshake. */
    static final byte[] KEY = new byte[32];
    static final byte[] HEAD = {9, 8, 7, 6};
    private static final byte[] SESSION_HALF = {11, 12, 13, 14, 15, 16, 17, 18};

    static {
        for (int i = 0; i < 16; i++) {
            KEY[i] = (byte) (i + 1);
        }
        System.arraycopy("0123456789abcdef".getBytes(), 0, KEY, 16, 16);
    }

    final BluetoothGatt gatt;
    final BluetoothGattCharacteristic write = characteristic("0000fff1-0000-1000-8000-00805f9b34fb");
    final BluetoothGattCharacteristic reply = characteristic("0000fff2-0000-1000-8000-00805f9b34fb");
    final BluetoothGattCharacteristic status = characteristic("0000fff3-0000-1000-8000-00805f9b34fb");

    FakeLock() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        gatt = ShadowBluetoothGatt.newInstance(device);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.setGattCallback(new BluetoothGattCallback() {
        });
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(write);
        service.addCharacteristic(reply);
        service.addCharacteristic(status);
        shadow.addDiscoverableService(service);
        gatt.discoverServices();
    }

    private static BluetoothGattCharacteristic characteristic(String uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** The session key both sides derive from a granted handshake. */
    static byte[] sessionKey() {
        byte[] key = Arrays.copyOf(SESSION_HALF, 16);
        System.arraycopy(KEY, 24, key, 8, 8);
        return key;
    }

    static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static byte xor(byte[] data, int from, int to) {
        byte check = 0;
        for (int i = from; i < to; i++) {
            check ^= data[i];
        }
        return check;
    }

    /** 16 bytes encrypted with key, then 4 plain bytes whose last closes the XOR of the 19 before it. */
    private static byte[] answer(byte[] plain16, byte[] key) {
        byte[] whole = Arrays.copyOf(plain16, 20);
        whole[16] = 1;
        whole[17] = 2;
        whole[18] = 3;
        whole[19] = xor(whole, 0, 19);
        byte[] sent = Arrays.copyOf(aes(Cipher.ENCRYPT_MODE, plain16, key), 20);
        System.arraycopy(whole, 16, sent, 16, 4);
        return sent;
    }

    /** The handshake answer: kind 1 grants, 2 to 6 refuse. */
    static byte[] handshakeAnswer(int kind) {
        byte[] plain = new byte[16];
        plain[0] = 16;
        plain[1] = (byte) kind;
        System.arraycopy(HEAD, 0, plain, 2, 4);
        System.arraycopy(SESSION_HALF, 0, plain, 6, 8);
        return answer(plain, Arrays.copyOfRange(KEY, 16, 32));
    }

    /** A command reply under the session key: the echoed command code and the status byte. */
    static byte[] reply(int code, int subCode, int statusByte) {
        byte[] plain = new byte[16];
        plain[0] = (byte) code;
        plain[1] = (byte) subCode;
        plain[2] = (byte) statusByte;
        return answer(plain, sessionKey());
    }

    /** The frame the phone wrote last. */
    byte[] written() {
        return write.getValue();
    }

    /** The plain 16 bytes of a command frame, checking its head and its XOR byte. */
    static byte[] openCommand(byte[] frame) {
        assertArrayEquals(HEAD, Arrays.copyOf(frame, 4));
        byte[] plain = aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(frame, 4, 20), sessionKey());
        if (plain[15] != (byte) (xor(frame, 0, 4) ^ xor(plain, 0, 15))) {
            throw new AssertionError("bad command check byte");
        }
        return plain;
    }

    /** The plain 16 bytes of a handshake request, checking that it names the stored key and the role. */
    static byte[] openHandshake(byte[] frame, int role) {
        assertArrayEquals(Arrays.copyOf(KEY, 4), Arrays.copyOf(frame, 4));
        byte[] plain = aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(frame, 4, 20), Arrays.copyOfRange(KEY, 16, 32));
        assertArrayEquals(Arrays.copyOfRange(KEY, 4, 16), Arrays.copyOf(plain, 12));
        if (plain[12] != role) {
            throw new AssertionError("role " + plain[12]);
        }
        return plain;
    }
}
