package com.brarolia.library.Sun;

import java.util.UUID;

/**
 * Constants of the Sun lock protocol. Each command is the 15-byte plain text that
 * CommandUtils.createCommandData encrypts; its first two bytes are the command code, which the lock
 * echoes at the head of its reply (the codes parseResponse checks), and the rest is zero unless the
 * command carries a value.
 */
final class SunConstant {

    private SunConstant() {
    }

    /** The standard client characteristic configuration descriptor, written to turn notifications on. */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Marks the binding flow: callers pass this very array as the credential when they bind a new lock,
     * and SunLock tells it apart by identity to pick permission type 0x03. The factory credential itself
     * comes from the lock's vendor and is not part of this library, so the array is all zero.
     */
    static final byte[] BIND_DEVICE_PSD = new byte[32];

    static final byte[] COMMAND_UNLOCK_LOCK = command(0x01, 0x01);
    static final byte[] COMMAND_BATTERY = command(0x01, 0x04);
    static final byte[] COMMAND_ADD_ADMIN = command(0x02, 0x01);
    static final byte[] COMMAND_SEQ1 = command(0x05, 0x01);
    static final byte[] COMMAND_SEQ2 = command(0x05, 0x02);
    /** Disconnect after 10 seconds: byte 2 is the time, as in SunLock.updateTime(int). */
    static final byte[] COMMAND_TIME_10S = command(0x07, 0x04, 10);
    /** Disconnect after 240 seconds. */
    static final byte[] COMMAND_TIME_240S = command(0x07, 0x04, 240);
    static final byte[] COMMAND_DEVICE_RESET = command(0x07, 0x0B);
    static final byte[] COMMAND_REQUEST_ENTER_CARD_READER_MODE = command(0x08, 0x02);
    static final byte[] COMMAND_CLEAR_CARD = command(0x08, 0x06);
    static final byte[] COMMAND_CLEAR_CARD_V2 = command(0x08, 0x0B);
    static final byte[] COMMAND_GET_LOCK_INFO = command(0xF5, 0x01);
    static final byte[] COMMAND_GET_LOCK_STATE = command(0xF5, 0x02);
    static final byte[] COMMAND_GET_KEY_COUNT = command(0xF5, 0x0B);
    /** Parking lock down (open): answered under 01 01. */
    static final byte[] COMMAND_DOWN_PARK = command(0x01, 0x01);
    /** Parking lock up (closed): answered under 01 02. */
    static final byte[] COMMAND_UP_PARK = command(0x01, 0x02);

    private static byte[] command(int code, int subCode, int... values) {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) code;
        bytes[1] = (byte) subCode;
        for (int i = 0; i < values.length; i++) {
            bytes[2 + i] = (byte) values[i];
        }
        return bytes;
    }
}
