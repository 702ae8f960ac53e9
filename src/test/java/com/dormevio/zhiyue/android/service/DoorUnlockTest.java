/*
 * Replaces the lock library's Bluetooth service with Locks, a BleService subclass that tracks
 * which MAC is connected and opens a lock only when the key matches. The test picks a free port
 * for both the stub server and the library's key-server address. It seeds two locks, signs in and
 * starts the SDK. It then fakes scan results with inRange. Finally it checks which locks opened,
 * the unlock records and the uploadAsLog entries in the stub store. tearDown clears both system
 * properties.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;

import com.brarolia.library.middle.InnerCalibrateTimeCallback;
import com.brarolia.library.middle.InnerGetBatteryCallback;
import com.brarolia.library.middle.InnerOnConnectCallback;
import com.brarolia.library.middle.InnerUserUnlockCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.service.BleService;
import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.server.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Door unlocking: a signed-in user's door keys come from the key server, and a lock in range opens with its key. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the lock library builds its key-server client once, in a singleton, with the address set here.
@Config(instrumentedPackages = "com.brarolia.library")
public class DoorUnlockTest {

    /** The locks in range, over the library's Bluetooth service: each opens only with its own key. */
    public static class Locks extends BleService {
        /**
         * Maps a lock's MAC to the only key it accepts.
         */
        final Map<String, byte[]> keys = new HashMap<>();
        /**
         * Lists the MACs that were opened, in order; the test compares against it.
         */
        final List<String> opened = new ArrayList<>();
        /**
         * Holds the MAC from the last connectDevice, and is set to null by disConnect. userUnlock
         * checks the key against this lock.
         */
        String connected;

        @Override
        public void connectDevice(Device device, long timeout, InnerOnConnectCallback callback) {
            connected = device.getMac();
            callback.connectSuccess(device.getBluetoothDevice());
        }

        @Override
        public void disConnect(Device device) {
            connected = null;
        }

        @Override
        public void userCalibrateTime(byte[] aesKey, InnerCalibrateTimeCallback callback) {
            // Always reports success with code 0 and an empty message.
            callback.CalibrateTime(0, "");
        }

        @Override
        public void userUnlock(byte[] aesKey, InnerUserUnlockCallback callback) {
            // A MAC with no entry gives null here, so any non-null key is refused.
            if (Arrays.equals(keys.get(connected), aesKey)) {
                opened.add(connected);
                // Reports code 0 with 80 as the last value, which the test later finds as
                // status=80 in the upload log.
                callback.userUnlockCallback(0, "", 80);
            } else {
                // The refusal passes -1 as the last value, which shows up as status=-1 in the
                // second log entry.
                callback.userUnlockCallback(-104, "key refused", -1);
            }
        }

        @Override
        public void getBattery(byte[] aesKey, InnerGetBatteryCallback callback) {
            callback.getBattery(0, "", 80);
        }
    }

    /**
     * Clears both properties so a later test in the same JVM does not pick up this test's port.
     */
    @After
    public void tearDown() {
        JobStart.stop();
        System.clearProperty("stub.port");
        System.clearProperty("brarolia.http.main");
    }

    @Test
    public void aLockInRangeOpensWithTheUsersKeyAndARefusedKeyOpensNothing() throws Exception {
        int port;
        // Port 0 lets the OS choose a free port. The socket is closed at the end of the try block,
        // so the port is free again before the stub server needs it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("stub.port", String.valueOf(port));
        // Both properties carry the same port, so the library's key-server client talks to the
        // stub server.
        System.setProperty("brarolia.http.main", "http://127.0.0.1:" + port + "/");
        Application app = RuntimeEnvironment.getApplication();
        Locks locks = Robolectric.buildService(Locks.class).create().get();
        byte[] key = new byte[32];
        // The first lock's key holds the bytes 0 to 31. The second lock below gets a different
        // 32-byte array.
        for (int i = 0; i < 32; i++) {
            key[i] = (byte) i;
        }
        locks.keys.put("AA:BB:CC:DD:EE:FF", key);
        locks.keys.put("11:22:33:44:55:66", new byte[32]);
        // Binding to BleService's component hands back this instance's LocalBinder, so the library
        // drives these fake locks.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), locks.new LocalBinder());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // As at the app's next start: the SDK finds the user's key server account and starts unlocking.
        ZhiyueApplication.getInstance().initLekaiSdk();
        start.settle();
        inRange("AA:BB:CC:DD:EE:FF");
        start.settle();
        // Only the first lock opened. The key server then holds a single unlock record, with keyId
        // "171".
        assertEquals(Arrays.asList("AA:BB:CC:DD:EE:FF"), locks.opened);
        assertEquals("171", only(StubServer.store().all("unlockRecords")).path("keyId").asText());
        assertEquals("cipherId=gate-1&status=80", only(unlockLogs()).path("content").asText());

        // The second gate holds another key: it stays shut and the key server records nothing.
        inRange("11:22:33:44:55:66");
        start.settle();
        // The refused key leaves the opened list, and the server's unlock records, at one entry
        // each.
        assertEquals(1, locks.opened.size());
        assertEquals(1, StubServer.store().all("unlockRecords").size());
        assertEquals("cipherId=gate-2&status=-1", unlockLogs().get(1).path("content").asText());
    }

    /** The phone's Bluetooth scan sees the lock. */
    private static void inRange(String mac) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        // Copies the registered scan callbacks before the loop, so a callback that starts or stops
        // a scan while handling a result does not change the list being walked.
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
        // Fails if nothing is scanning yet, since a result with no listener would test nothing.
        assertTrue("nothing scans for locks", !callbacks.isEmpty());
        for (ScanCallback callback : callbacks) {
            // Every callback gets the same result, an all-matches callback type with an RSSI of
            // -60.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
    }

    private static List<ObjectNode> unlockLogs() {
        // Returns the stub store's "logs" records whose "call" field is "uploadAsLog".
        return StubServer.store().where("logs", "call", "uploadAsLog");
    }

    private static ObjectNode only(List<ObjectNode> records) {
        // Fails, printing all records, unless there is exactly one record, and then returns it.
        assertEquals(records.toString(), 1, records.size());
        return records.get(0);
    }
}
