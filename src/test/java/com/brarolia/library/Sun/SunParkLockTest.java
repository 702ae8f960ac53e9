/*
 * The test checks that LockFactory returns a SunParkLock only for a key of device type "2", then
 * drives it against a FakeLock. After each user command, appendSendData writes the next frame into
 * the fake and parseResponse feeds the fake's replies back. The callback keeps every code and
 * message in order. The first command opens with a handshake, a later one goes straight to its
 * command, and after a refused handshake the next command starts with a handshake again.
 */
package com.brarolia.library.Sun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.brarolia.library.LockFactory;
import com.brarolia.library.interfaces.LockProduct;
import com.brarolia.library.middle.InnerUserOperateParkLockCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.utils.GetErrorStringUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** A parking lock, picked by the key's device type, lowered and raised with the lock's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SunParkLockTest {
    /**
     * Codes and messages are added in pairs, so index n of each list comes from the same report;
     * the battery argument goes unchecked.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final InnerUserOperateParkLockCallback callback = new InnerUserOperateParkLockCallback() {
        @Override
        public void userOperateParkUnlock(int errorCode, String errorMsg, int battery) {
            codes.add(errorCode);
            messages.add(errorMsg);
        }
    };

    /**
     * Only the device type is set on the key, so it alone decides which product the factory
     * returns.
     */
    private static LockProduct productFor(String deviceType) {
        LocalKey key = new LocalKey();
        key.setDeviceType(deviceType);
        return LockFactory.getInstance(new Device(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF"), -60, key, 0));
    }

    @Test
    public void parkLockLowersAndRaises() {
        assertFalse(productFor("0") instanceof SunParkLock);
        LockProduct product = productFor("2");
        assertTrue(product instanceof SunParkLock);
        SunParkLock park = (SunParkLock) product;
        FakeLock lock = new FakeLock();
        park.getService(lock.gatt);

        park.userParkUnLock(FakeLock.KEY, callback);
        // The handshake is read from what userParkUnLock wrote by itself, before any
        // appendSendData.
        FakeLock.openHandshake(lock.written(), 2);
        park.appendSendData();
        // With answer 1 to the handshake, the second appendSendData writes the lowering command.
        park.parseResponse(lock.reply, FakeLock.handshakeAnswer(1));
        park.appendSendData();
        byte[] down = FakeLock.openCommand(lock.written());
        // Only the first 15 bytes are compared: lowering is 1, 1 then zeros, and raising differs
        // in the second byte, 1, 2.
        assertArrayEquals(new byte[]{1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(down, 15));
        park.parseResponse(lock.reply, FakeLock.reply(1, 1, 0));
        assertEquals(Arrays.asList(0), codes);

        park.userParkLock(FakeLock.KEY, callback);
        // There is no handshake this time: one appendSendData already writes the raising command.
        park.appendSendData();
        byte[] up = FakeLock.openCommand(lock.written());
        assertArrayEquals(new byte[]{1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(up, 15));
        // an answer to the other command is dropped; one with a broken check byte is reported
        park.parseResponse(lock.reply, FakeLock.reply(1, 1, 0));
        byte[] broken = FakeLock.reply(1, 2, 0);
        // Flipping the low bit of byte 19 spoils the check byte, which is reported as -115.
        broken[19] ^= 1;
        park.parseResponse(lock.reply, broken);
        park.parseResponse(lock.reply, FakeLock.reply(1, 2, 0x03));
        // The stray answer adds nothing, so the codes are the first success, the broken frame, and
        // status 0x03 reported as -102.
        assertEquals(Arrays.asList(0, -115, -102), codes);
        // the text goes with the code, not with the raw status byte
        assertEquals(GetErrorStringUtils.getErrorMsg(-102), messages.get(2));
    }

    @Test
    public void refusedKeyIsReportedAndAskedAgain() {
        SunParkLock park = (SunParkLock) productFor("2");
        FakeLock lock = new FakeLock();
        park.getService(lock.gatt);
        park.userParkUnLock(FakeLock.KEY, callback);
        park.appendSendData();
        // Answer 2 to the handshake is reported at once as -109, the only code in the list.
        park.parseResponse(lock.reply, FakeLock.handshakeAnswer(2));
        assertEquals(Arrays.asList(-109), codes);

        park.userParkLock(FakeLock.KEY, callback);
        // After the refusal, the next command, a raise, writes a handshake again instead of its
        // command.
        FakeLock.openHandshake(lock.written(), 2);
    }
}
