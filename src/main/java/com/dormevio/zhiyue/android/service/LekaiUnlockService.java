package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.brarolia.library.EdenApi;
import com.brarolia.library.module.Device;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.unlock.LockDevices;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Background door unlocking: scans for the Bluetooth locks of the user's community and opens a lock
 * as it comes in range (at most once per lock in UNLOCK_INTERVAL). The locks seen are kept, with the
 * time last seen, in the service's preferences; each unlock is logged to the server.
 */
public class LekaiUnlockService extends Service {
    static final String TAG = "LekaiUnlockService";
    static final String PREFS = "lekai_unlock";
    static final String KEY_LOCK_DEVICES = "lock_devices";
    /**
     * A lock opened less than this many milliseconds ago is not opened again automatically.
     */
    static final long UNLOCK_INTERVAL = 10000L;

    EdenApi deviceScanner;
    StateCallback stateCallback;
    boolean sdkInitialized = false;
    final Set<String> foundMacs = new HashSet<String>();
    final List<LockDevices> lockDevices = new ArrayList<LockDevices>();
    final Map<String, Long> unlockTimes = new HashMap<String, Long>();
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        loadLockDevices();
        this.deviceScanner = ZhiyueApplication.getEdenApi();
        if (this.deviceScanner == null) {
            Logger.e(TAG, "onCreate no EdenApi, stopping");
            stopSelf();
            return;
        }
        this.deviceScanner.setOnInitSuccessCallback(new LekaiInitListener(this));
        this.deviceScanner.setOnBluetoothStateCallback(new LekaiBluetoothListener(this));
        this.deviceScanner.setOnFoundDeviceListener(new LekaiDeviceFoundListener(this));
        this.deviceScanner.setOnDisconnectCallback(new LekaiDisconnectListener(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.sdkInitialized) {
            refreshDevice(null);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        if (this.deviceScanner != null) {
            this.deviceScanner.stopScanDevice();
            this.deviceScanner.setOnInitSuccessCallback(null);
            this.deviceScanner.setOnBluetoothStateCallback(null);
            this.deviceScanner.setOnFoundDeviceListener(null);
            this.deviceScanner.setOnDisconnectCallback(null);
        }
        super.onDestroy();
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * Opens the given lock, or with null starts a new scan (found locks open as they are found).
     */
    void refreshDevice(Device device) {
        if (!this.sdkInitialized || this.deviceScanner == null) {
            return;
        }
        if (device == null) {
            this.deviceScanner.startScanDevice();
        } else {
            unlockDevice(device);
        }
    }

    /**
     * A lock came in range: it is opened unless it was opened within UNLOCK_INTERVAL.
     */
    void notifyDeviceFound(Device device) {
        if (this.stateCallback != null) {
            this.stateCallback.onDeviceFound(device);
        }
        String address = device.getBluetoothDevice() == null ? device.getLockMac()
                : device.getBluetoothDevice().getAddress();
        Long last = this.unlockTimes.get(address);
        if (last != null && System.currentTimeMillis() - last < UNLOCK_INTERVAL) {
            return;
        }
        unlockDevice(device);
    }

    void unlockDevice(Device device) {
        Logger.d(TAG, "unlockDevice " + device.getLockMac());
        this.deviceScanner.userUnlock(device, new LekaiUnlockCallback(this, device));
    }

    /**
     * Logs an unlock of the lock with the given cipher id and the lock's status to the server.
     */
    void unlockByCipher(String cipherId, String status) {
        if (this.stateCallback != null) {
            this.stateCallback.onUnlocked(cipherId, status);
        }
        new LekaiUploadLogTask(this, "lekai_unlock", "cipherId=" + cipherId + "&status=" + status)
                .setCallback(new LekaiUploadLogCallback(this)).execute();
    }

    void saveLockDevices() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_LOCK_DEVICES, new Gson().toJson(this.lockDevices)).apply();
    }

    private void loadLockDevices() {
        String json = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LOCK_DEVICES, null);
        if (json == null) {
            return;
        }
        try {
            List<LockDevices> saved = new Gson().fromJson(json, new TypeToken<List<LockDevices>>() {
            }.getType());
            if (saved != null) {
                this.lockDevices.addAll(saved);
                for (LockDevices device : saved) {
                    this.foundMacs.add(device.getMac());
                }
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "loadLockDevices error ", e);
        }
    }

    /**
     * What a bound screen hears from the service.
     */
    public interface StateCallback {
        void onBluetoothOn();

        void onBluetoothOff();

        void onDeviceFound(Device device);

        void onUnlocked(String cipherId, String status);
    }

    public class LocalBinder extends Binder {
        public LekaiUnlockService getService() {
            return LekaiUnlockService.this;
        }
    }
}
