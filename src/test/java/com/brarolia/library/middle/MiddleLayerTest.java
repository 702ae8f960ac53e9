/*
 * MiddleLayer is one shared instance, so setUp swaps in a test double for its BLE service, Api and
 * key store, and tearDown puts back the ones it kept. AnsweringService records each step and
 * answers inside the call. The whole chain therefore ends when userUnlock returns, and the steps
 * list shows the order of calls. The tests cover a successful chain, lock errors that cut it
 * short, and the RSSI filter against the stored key.
 */
package com.brarolia.library.middle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.http.Api;
import com.brarolia.library.http.content.ApiCallback;
import com.brarolia.library.http.model.Resp;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.service.BleService;
import com.brarolia.library.utils.DBUtils;
import com.brarolia.library.utils.DoorKeyImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The unlock chain as MiddleLayer runs it over a connected lock that answers with set codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiddleLayerTest {
    /**
     * These are 64 hex digits whose bytes run from 0 to 31, and the unlock step is expected to
     * receive them as those raw bytes.
     */
    private static final String HEX_KEY = "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f";

    /** The connected lock: each step records itself and answers with the code set for it. */
    static class AnsweringService extends BleService {
        final List<String> steps = new ArrayList<>();
        byte[] key;
        /**
         * The codes default to 0, which the tests treat as success; any other code set here goes
         * straight back to MiddleLayer.
         */
        int calibrateCode;
        int unlockCode;
        int unlockBattery;
        int battery;

        @Override
        public void userCalibrateTime(byte[] aesKey, InnerCalibrateTimeCallback callback) {
            steps.add("calibrate");
            callback.CalibrateTime(calibrateCode, "calibrate " + calibrateCode);
        }

        @Override
        public void userUnlock(byte[] aesKey, InnerUserUnlockCallback callback) {
            steps.add("unlock");
            key = aesKey;
            callback.userUnlockCallback(unlockCode, "unlock " + unlockCode, unlockBattery);
        }

        @Override
        public void getBattery(byte[] aesKey, InnerGetBatteryCallback callback) {
            steps.add("battery");
            // The battery read always answers with code 0. If its level is -1, MiddleLayer reports
            // the unlock's own level instead.
            callback.getBattery(0, "", battery);
        }
    }

    private final List<String> uploads = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private final OnUserUnlockCallback callback = new OnUserUnlockCallback() {
        @Override
        public void OnUserUnlockCallback(int errorCode, String errorMsg, int battery) {
            results.add(errorCode + "/" + battery);
        }
    };
    private MiddleLayer middleLayer;
    private AnsweringService lock;
    private BleService keptService;
    private Api keptApi;
    private DBUtils keptKeys;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // getInstance returns the shared layer, so the fields replaced below must be restored
        // after each test.
        middleLayer = MiddleLayer.getInstance(app);
        keptService = middleLayer.mBleService;
        keptApi = middleLayer.mApi;
        keptKeys = middleLayer.mDBUtils;
        // A real DoorKeyImpl holds key k1 for address AABBCCDDEEFF with threshold -70. Both the
        // unlock's key lookup and filterRssi read it.
        DoorKeyImpl keys = new DoorKeyImpl(app);
        LocalKey key = new LocalKey();
        key.setId("k1");
        key.setMac("AABBCCDDEEFF");
        key.setAeskey(HEX_KEY);
        key.setRssi(-70);
        keys.insert(key);
        middleLayer.mDBUtils = keys;
        lock = new AnsweringService();
        middleLayer.mBleService = lock;
        // The Api double fails the test if an unlock syncs keys, and it records each uploaded
        // record by key id.
        middleLayer.mApi = new Api() {
            @Override
            public void syncUserKeys(String appKey, String accId, String token, ApiCallback<Resp<List<LocalKey>>> cb) {
                throw new AssertionError("no sync in an unlock");
            }

            @Override
            public void uploadUnlockRecord(String appKey, String accId, String token, String keyId, long time) {
                uploads.add(keyId);
            }
        };
    }

    /** The layer is one per process: the app's starts in later test classes get it back as it was. */
    @After
    public void tearDown() {
        middleLayer.mBleService = keptService;
        middleLayer.mApi = keptApi;
        middleLayer.mDBUtils = keptKeys;
    }

    /**
     * The device key carries only type "0", and the stored key is found by the Bluetooth address.
     * A needSettingTime of 1 makes the chain set the clock before unlocking.
     */
    private static Device device(int rssi, int needSettingTime) {
        LocalKey key = new LocalKey();
        key.setDeviceType("0");
        return new Device(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF"), rssi, key, needSettingTime);
    }

    @Test
    public void unlockReadsBatteryThenSetsClockAndUploadsRecord() {
        lock.unlockBattery = 80;
        // With getBattery answering -1, the result keeps the unlock's 80. The second call, where
        // getBattery gives 75, reports 75.
        lock.battery = -1;
        middleLayer.userUnlock("app", "acc", "token", device(-60, 0), callback);
        assertEquals(Arrays.asList("unlock", "battery", "calibrate"), lock.steps);
        byte[] expected = new byte[32];
        for (int i = 0; i < 32; i++) {
            expected[i] = (byte) i;
        }
        assertArrayEquals(expected, lock.key);
        assertEquals(Arrays.asList("0/80"), results);
        assertEquals(Arrays.asList("k1"), uploads);

        lock.battery = 75;
        // Without an account and token, the unlock still succeeds but uploads no record, so
        // uploads stays at one.
        middleLayer.userUnlock("app", null, null, device(-60, 0), callback);
        assertEquals(Arrays.asList("0/80", "0/75"), results);
        assertEquals(1, uploads.size());
    }

    @Test
    public void lockErrorsStopTheChain() {
        lock.calibrateCode = -3;
        // Calibration failing with -3 ends the chain before the unlock, and -1 is reported as the
        // battery.
        middleLayer.userUnlock("app", "acc", "token", device(-60, 1), callback);
        assertEquals(Arrays.asList("calibrate"), lock.steps);

        lock.calibrateCode = 0;
        lock.unlockCode = -104;
        // Now calibration passes and the unlock fails with -104. The next call without calibration
        // fails the same way, and neither call reads the battery.
        middleLayer.userUnlock("app", "acc", "token", device(-60, 1), callback);
        middleLayer.userUnlock("app", "acc", "token", device(-60, 0), callback);
        assertEquals(Arrays.asList("calibrate", "calibrate", "unlock", "unlock"), lock.steps);
        assertEquals(Arrays.asList("-3/-1", "-104/-1", "-104/-1"), results);
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void rssiFilterUsesStoredThreshold() {
        // The stored threshold of -70 is inclusive: -70 passes and the weaker -80 fails.
        assertTrue(middleLayer.filterRssi(device(-70, 0)));
        assertFalse(middleLayer.filterRssi(device(-80, 0)));
        LocalKey other = new LocalKey();
        // A device at an address with no stored key fails even with a strong -10. A null device
        // gives false instead of throwing.
        assertFalse(middleLayer.filterRssi(new Device(ShadowBluetoothDevice.newInstance("11:22:33:44:55:66"), -10, other, 0)));
        assertFalse(middleLayer.filterRssi(null));
    }
}
