package com.brarolia.library.Sun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.brarolia.library.middle.InnerUserUnlockCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user opening a door lock: handshake, unlock frame, and the lock's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SunLockTest {
    private static final byte[] UNLOCK = {1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final List<Integer> codes = new ArrayList<>();
    private final InnerUserUnlockCallback callback = new InnerUserUnlockCallback() {
        @Override
        public void userUnlockCallback(int errorCode, String errorMsg, int battery) {
            assertEquals(0, battery);
            codes.add(errorCode);
        }
    };
    private FakeLock lock;
    private SunLock sunLock;

    @Before
    public void connect() {
        lock = new FakeLock();
        sunLock = new SunLock();
        sunLock.getService(lock.gatt);
    }

    /** Sends the lock's answer once the last write went out, as BleService does. */
    private void answer(byte[] bytes) {
        sunLock.appendSendData();
        sunLock.parseResponse(lock.reply, bytes);
    }

    @Test
    public void unlockHandshakesThenSendsEncryptedUnlock() {
        sunLock.userUnlock(FakeLock.KEY, callback);
        FakeLock.openHandshake(lock.written(), 2);
        answer(FakeLock.handshakeAnswer(1));
        assertTrue(codes.isEmpty());
        assertArrayEquals(UNLOCK, Arrays.copyOf(FakeLock.openCommand(lock.written()), 15));

        answer(FakeLock.reply(1, 1, 0));
        assertEquals(Arrays.asList(0), codes);
    }

    @Test
    public void unlockReportsLockErrorsAndDropsBadReplies() {
        sunLock.userUnlock(FakeLock.KEY, callback);
        answer(FakeLock.handshakeAnswer(1));
        answer(FakeLock.reply(1, 1, 0x05));
        // within the session the next unlock goes out without a handshake
        sunLock.userUnlock(FakeLock.KEY, callback);
        sunLock.appendSendData();
        assertArrayEquals(UNLOCK, Arrays.copyOf(FakeLock.openCommand(lock.written()), 15));
        answer(FakeLock.reply(1, 1, 0x85));
        answer(FakeLock.reply(1, 1, 0x02));
        answer(FakeLock.reply(1, 1, 0x42));
        assertEquals(Arrays.asList(-104, -132, -101, -116), codes);

        byte[] broken = FakeLock.reply(1, 1, 0);
        broken[19] ^= 1;
        answer(broken);
        answer(FakeLock.reply(1, 4, 0));
        assertEquals(4, codes.size());

        // after a disconnect the lock must be asked again, and a refusal reaches the caller
        sunLock.disconnect();
        sunLock.userUnlock(FakeLock.KEY, callback);
        sunLock.appendSendData();
        FakeLock.openHandshake(lock.written(), 2);
        answer(FakeLock.handshakeAnswer(2));
        assertEquals(Arrays.asList(-104, -132, -101, -116, -109), codes);
        // a refusal ends the session too: the next unlock asks again
        sunLock.userUnlock(FakeLock.KEY, callback);
        FakeLock.openHandshake(lock.written(), 2);
    }
}
