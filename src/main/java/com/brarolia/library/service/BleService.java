/*
 * Finds, connects and drives locks over Bluetooth LE. A scan result is kept only when the key
 * store holds a key for its address, and it becomes a Device whose needSettingTime comes from
 * calibratedMacs. connectDevice closes any earlier link, picks the protocol object, starts a
 * timeout and opens GATT. From there the steps run in order: connection, service discovery,
 * notification set-up, then success. After that, notifications go to parseResponse and each
 * finished write goes to appendSendData. The command methods check that a protocol object exists,
 * then hand it the AES key and the callback.
 */
package com.brarolia.library.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.brarolia.library.LockFactory;
import com.brarolia.library.constant.Config;
import com.brarolia.library.interfaces.LockProduct;
import com.brarolia.library.interfaces.ParkProduct;
import com.brarolia.library.middle.InnerBluetoothStateCallback;
import com.brarolia.library.middle.InnerCalibrateTimeCallback;
import com.brarolia.library.middle.InnerDeviceScanFailedCallback;
import com.brarolia.library.middle.InnerDisconnectCallback;
import com.brarolia.library.middle.InnerFoundDeviceCallback;
import com.brarolia.library.middle.InnerGetBatteryCallback;
import com.brarolia.library.middle.InnerOnConnectCallback;
import com.brarolia.library.middle.InnerUserOperateParkLockCallback;
import com.brarolia.library.middle.InnerUserUnlockCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.utils.DBUtils;
import com.brarolia.library.utils.DoorKeyImpl;
import com.brarolia.library.utils.GetErrorStringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The Bluetooth LE side of the library. It scans for locks that the local store holds a key for,
 * connects one at a time, and hands the GATT events to the lock's protocol object (LockProduct, made
 * by LockFactory), through which the lock commands go. Listeners are static, so MiddleLayer can set
 * them before the service is bound. Every callback runs on the main thread.
 */
public class BleService extends Service {
    private static final String TAG = "BleService";
    /**
     * These are the shared link codes -2, -3 and -4, so GetErrorStringUtils.getErrorMsg finds text
     * for them.
     */
    private static final int NOT_CONNECTED = GetErrorStringUtils.BleServiceCodes.NOT_CONNECTED;
    private static final int CONNECT_TIMEOUT = GetErrorStringUtils.BleServiceCodes.CONNECT_TIMEOUT;
    private static final int BLUETOOTH_OFF = GetErrorStringUtils.BleServiceCodes.BLUETOOTH_OFF;

    /**
     * Each listener is replaced by its setter and checked for null before each use, so an unset
     * listener makes its event go unreported.
     */
    private static InnerFoundDeviceCallback sFoundDeviceCallback;
    private static InnerDeviceScanFailedCallback sScanFailedCallback;
    private static InnerDisconnectCallback sDisconnectCallback;
    private static InnerBluetoothStateCallback sBluetoothStateCallback;

    private final IBinder binder = new LocalBinder();
    /**
     * The GATT callbacks post their work here, so connection state and the protocol object are
     * changed from one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Locks whose clock was set since the service started: they need no setting before an unlock. */
    private final Set<String> calibratedMacs = new HashSet<>();
    private BluetoothAdapter adapter;
    private DBUtils keys;
    /**
     * This flag keeps a second startScan from being made with the same callback. Stopping, a scan
     * failure and Bluetooth turning off clear it.
     */
    private boolean scanning;
    /**
     * It is non-null only between connectGatt in connectDevice and the next closeGatt.
     */
    private BluetoothGatt gatt;
    /**
     * connectDevice sets this and the protocol object below, and only the next connectDevice
     * replaces them; closeGatt leaves them as they are.
     */
    private Device connectedDevice;
    private LockProduct product;
    /**
     * This is non-null from connectDevice until success, failure or timeout. Each of those paths
     * takes it and sets it to null before calling it, so the caller hears exactly once.
     */
    private InnerOnConnectCallback pendingConnect;
    private Runnable connectTimeout;

    public static void setOnFoundDeviceListener(InnerFoundDeviceCallback callback) {
        sFoundDeviceCallback = callback;
    }

    public static void setOnDeviceScanFailedListener(InnerDeviceScanFailedCallback callback) {
        sScanFailedCallback = callback;
    }

    public static void setDisconnectListener(InnerDisconnectCallback callback) {
        sDisconnectCallback = callback;
    }

    public static void setInnerBluetoothStateCallback(InnerBluetoothStateCallback callback) {
        sBluetoothStateCallback = callback;
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * Only the final ON and OFF states are handled; TURNING_ON and TURNING_OFF are ignored. Both
     * final states are reported to the state listener, as code 0 for on and -4 for off.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                if (state == BluetoothAdapter.STATE_OFF) {
                    scanning = false;
                    // A lock counts as lost only while a GATT link is open, so a link that was
                    // already closed and reported is not reported a second time.
                    Device lost = gatt != null ? connectedDevice : null;
                    InnerOnConnectCallback waiting = pendingConnect;
                    pendingConnect = null;
                    closeGatt();
                    // A connect that is still waiting gets the error instead of the disconnect
                    // listener, so the two are never both told about the same link.
                    if (waiting != null) {
                        waiting.connectError(BLUETOOTH_OFF, GetErrorStringUtils.getErrorMsg(BLUETOOTH_OFF));
                    } else if (sDisconnectCallback != null && lost != null) {
                        sDisconnectCallback.disconnect(lost, BLUETOOTH_OFF, BluetoothProfile.STATE_DISCONNECTED);
                    }
                }
                if (sBluetoothStateCallback != null) {
                    int code = state == BluetoothAdapter.STATE_ON ? 0 : BLUETOOTH_OFF;
                    sBluetoothStateCallback.bluetoothStateCallback(code, GetErrorStringUtils.getErrorMsg(code));
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // adapter stays null when the system gives no BluetoothManager; isBleEnable guards every
        // use of it.
        adapter = manager == null ? null : manager.getAdapter();
        keys = new DoorKeyImpl(this);
        // The receiver is registered for the service's whole life and removed in onDestroy.
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The scan stops and the link closes before the receiver goes, so no state event can reach
        // a half-torn-down service.
        stopScanDevice();
        closeGatt();
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    public boolean isBleEnable() {
        return adapter != null && adapter.isEnabled();
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice bluetoothDevice = result.getDevice();
            // A device with no stored key is dropped, and every result is dropped while no
            // found-device listener is set.
            LocalKey key = keys.getLocalKeyByMac(bluetoothDevice.getAddress());
            if (key == null || sFoundDeviceCallback == null) {
                return;
            }
            // A lock whose clock userCalibrateTime set successfully reports 0, and any other lock
            // reports 1. The set lives only in memory, so a new service instance starts with every
            // lock at 1.
            int needSettingTime = calibratedMacs.contains(bluetoothDevice.getAddress()) ? 0 : 1;
            sFoundDeviceCallback.foundDevice(new Device(bluetoothDevice, result.getRssi(), key, needSettingTime));
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clearing the flag lets a later startScanDevice try again.
            scanning = false;
            if (sScanFailedCallback != null) {
                sScanFailedCallback.deviceScanFailed(errorCode);
            }
        }
    };

    public void startScanDevice() {
        BluetoothLeScanner scanner = isBleEnable() ? adapter.getBluetoothLeScanner() : null;
        // A call while Bluetooth is off or a scan is already running does nothing.
        if (scanner == null || scanning) {
            return;
        }
        // The flag is set before startScan so that a permission failure, which goes through
        // onScanFailed, clears it again.
        scanning = true;
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            // Without the Bluetooth scan permission the scan fails like any other scan.
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
    }

    public void stopScanDevice() {
        BluetoothLeScanner scanner = isBleEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null && scanning) {
            scanner.stopScan(scanCallback);
        }
        // The flag is reset even when no scanner is available, for example after Bluetooth was
        // switched off mid-scan.
        scanning = false;
    }

    /** Connects the lock; the callback hears once its notifications are on, or of the failure. */
    public void connectDevice(Device device, long timeout, final InnerOnConnectCallback callback) {
        // When Bluetooth is off, the error reaches the caller at once, on the calling thread.
        if (!isBleEnable()) {
            callback.connectError(BLUETOOTH_OFF, GetErrorStringUtils.getErrorMsg(BLUETOOTH_OFF));
            return;
        }
        // There is only one link at a time. Any scan and earlier link end here, and any earlier
        // timeout is cancelled by closeGatt.
        stopScanDevice();
        closeGatt();
        connectedDevice = device;
        product = LockFactory.getInstance(device);
        pendingConnect = callback;
        // If the connect is still waiting when this runs, it closes the link and reports -3.
        // Success and closeGatt remove it first.
        connectTimeout = new Runnable() {
            @Override
            public void run() {
                InnerOnConnectCallback waiting = pendingConnect;
                pendingConnect = null;
                closeGatt();
                if (waiting != null) {
                    waiting.connectError(CONNECT_TIMEOUT, GetErrorStringUtils.getErrorMsg(CONNECT_TIMEOUT));
                }
            }
        };
        // The timeout is in milliseconds. With 10000, a lock whose notifications are not on within
        // 10 s gets CONNECT_TIMEOUT.
        handler.postDelayed(connectTimeout, timeout);
        // With autoConnect false, this makes a direct connection attempt.
        gatt = device.getBluetoothDevice().connectGatt(this, false, gattCallback);
    }

    public void disConnect(Device device) {
        // Only the lock that is connected now is disconnected, compared by Bluetooth address. The
        // protocol object is told first, then GATT. Cleanup and reporting follow in
        // onConnectionStateChange when the link drops.
        if (connectedDevice != null && device != null && connectedDevice.getMac().equals(device.getMac())) {
            if (product != null) {
                product.disconnect();
            }
            if (gatt != null) {
                gatt.disconnect();
            }
        }
    }

    /**
     * This cancels the timeout and closes GATT only; it does not touch the pending connect. That
     * is why callers take pendingConnect before they call it.
     */
    private void closeGatt() {
        if (connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A successful connection only starts service discovery. The caller is not
                    // told until a notification descriptor has been written.
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        g.discoverServices();
                        return;
                    }
                    // Other successful changes, such as connecting or disconnecting, are ignored.
                    // Only a drop or a failed status goes on to close the link.
                    if (newState != BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        return;
                    }
                    Device lost = connectedDevice;
                    InnerOnConnectCallback waiting = pendingConnect;
                    pendingConnect = null;
                    closeGatt();
                    if (waiting != null) {
                        // The raw GATT status becomes the error code. For example, a failed
                        // connect with status 133 reaches the caller as connectError(133, "GATT
                        // status 133").
                        waiting.connectError(status, "GATT status " + status);
                    } else if (sDisconnectCallback != null && lost != null) {
                        sDisconnectCallback.disconnect(lost, status, newState);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The protocol object finds its service and characteristics. A failed
                    // discovery disconnects instead, and the report then comes through
                    // onConnectionStateChange.
                    if (status == BluetoothGatt.GATT_SUCCESS && product != null) {
                        product.getService(g);
                    } else {
                        g.disconnect();
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InnerOnConnectCallback failed = pendingConnect;
                    // A failed descriptor write counts as a connect failure only while a connect
                    // is waiting.
                    if (status != BluetoothGatt.GATT_SUCCESS && failed != null) {
                        pendingConnect = null;
                        closeGatt();
                        failed.connectError(status, "GATT status " + status);
                        return;
                    }
                    if (product != null) {
                        // setNotify runs for every descriptor write that reaches this line, but
                        // success goes to the caller only on the first one, because the pending
                        // connect is cleared then.
                        product.setNotify(g);
                    }
                    InnerOnConnectCallback waiting = pendingConnect;
                    if (waiting != null) {
                        pendingConnect = null;
                        handler.removeCallbacks(connectTimeout);
                        waiting.connectSuccess(g.getDevice());
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            // The bytes are read before posting, so the parse works on the value this notification
            // delivered.
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (product != null) {
                        if (Config.isDebug) {
                            Log.d(TAG, "notify " + characteristic.getUuid() + " " + value.length + " bytes");
                        }
                        product.parseResponse(characteristic, value);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (product != null) {
                        // Every finished write, whatever its status, lets the protocol object send
                        // its next part of the data.
                        product.appendSendData();
                    }
                }
            });
        }
    };

    /** Sets the connected lock's clock to now. */
    public void userCalibrateTime(byte[] aesKey, final InnerCalibrateTimeCallback callback) {
        // Both the protocol object and the device are needed, because the device supplies the MAC
        // that is marked as calibrated.
        if (product == null || connectedDevice == null) {
            callback.CalibrateTime(NOT_CONNECTED, GetErrorStringUtils.getErrorMsg(NOT_CONNECTED));
            return;
        }
        // The MAC is taken now, so success marks the lock that was connected when the call was
        // made.
        final String mac = connectedDevice.getMac();
        product.calibrateTime(mac, 0, aesKey, new InnerCalibrateTimeCallback() {
            @Override
            public void CalibrateTime(int errorCode, String errorMsg) {
                // Only a success marks the lock, and its next scan result then reports
                // needSettingTime 0.
                if (errorCode == 0) {
                    calibratedMacs.add(mac);
                }
                callback.CalibrateTime(errorCode, errorMsg);
            }
        });
    }

    public void userUnlock(byte[] aesKey, InnerUserUnlockCallback callback) {
        if (product == null) {
            // When nothing is connected, the battery value is -1 and the code is NOT_CONNECTED
            // (-2).
            callback.userUnlockCallback(NOT_CONNECTED, GetErrorStringUtils.getErrorMsg(NOT_CONNECTED), -1);
            return;
        }
        product.userUnlock(aesKey, callback);
    }

    public void getBattery(byte[] aesKey, InnerGetBatteryCallback callback) {
        if (product == null) {
            callback.getBattery(NOT_CONNECTED, GetErrorStringUtils.getErrorMsg(NOT_CONNECTED), -1);
            return;
        }
        product.getBattery(aesKey, callback);
    }

    /** Lowers the connected parking lock. */
    public void userParkUnlock(byte[] aesKey, InnerUserOperateParkLockCallback callback) {
        // A null protocol object and a lock that is not a parking lock both get NOT_CONNECTED
        // (-2), with battery -1.
        if (!(product instanceof ParkProduct)) {
            callback.userOperateParkUnlock(NOT_CONNECTED, GetErrorStringUtils.getErrorMsg(NOT_CONNECTED), -1);
            return;
        }
        ((ParkProduct) product).userParkUnLock(aesKey, callback);
    }

    /** Raises the connected parking lock. */
    public void userParkLock(byte[] aesKey, InnerUserOperateParkLockCallback callback) {
        if (!(product instanceof ParkProduct)) {
            callback.userOperateParkUnlock(NOT_CONNECTED, GetErrorStringUtils.getErrorMsg(NOT_CONNECTED), -1);
            return;
        }
        ((ParkProduct) product).userParkLock(aesKey, callback);
    }
}
