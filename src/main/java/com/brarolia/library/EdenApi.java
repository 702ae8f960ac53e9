package com.brarolia.library;

import android.content.Context;

import com.brarolia.library.api.OnBluetoothStateListener;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnInitSuccessCallback;
import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.constant.Config;
import com.brarolia.library.middle.InnerInitSuccessCallback;
import com.brarolia.library.middle.MiddleLayer;
import com.brarolia.library.module.Device;

/**
 * The library's entry for the app: binds the Bluetooth service through MiddleLayer, passes the app's
 * listeners on, and opens a lock by connecting it, unlocking it and disconnecting again.
 */
public class EdenApi {
    /** How long a connect may take, milliseconds. */
    static final long CONNECT_TIMEOUT = 10000L;
    private static EdenApi instance;
    private final MiddleLayer middleLayer;
    private final String appKey;
    private OnInitSuccessCallback initSuccessCallback;
    private boolean initialized;
    private String accId;
    private String token;

    private EdenApi(Context context, String appKey) {
        this.appKey = appKey;
        this.middleLayer = MiddleLayer.getInstance(context.getApplicationContext() == null ? context
                : context.getApplicationContext());
        middleLayer.init(new InnerInitSuccessCallback() {
            @Override
            public void initSuccess() {
                initialized = true;
                if (initSuccessCallback != null) {
                    initSuccessCallback.initSuccess();
                }
            }
        });
    }

    /**
     * The library for this app key, made on the first call; later calls keep the first key.
     * @param debug logs protocol steps and HTTP bodies
     */
    public static synchronized EdenApi getInstance(Context context, String appKey, boolean debug) {
        Config.isDebug = debug;
        if (instance == null) {
            instance = new EdenApi(context, appKey);
        }
        return instance;
    }

    /** Told once the Bluetooth service is bound; at once when it already is. */
    public void setOnInitSuccessCallback(OnInitSuccessCallback callback) {
        this.initSuccessCallback = callback;
        if (initialized && callback != null) {
            callback.initSuccess();
        }
    }

    public void setOnBluetoothStateCallback(OnBluetoothStateListener listener) {
        middleLayer.setOnBluetoothStateCallback(listener);
    }

    public void setOnFoundDeviceListener(OnFoundDeviceListener listener) {
        middleLayer.setOnFoundDeviceCallback(listener);
    }

    public void setOnDisconnectCallback(OnDisconnectCallback callback) {
        middleLayer.setOnDisconnectCallback(callback);
    }

    /**
     * Replaces the stored keys with the account's keys from the key server; unlocks then record
     * themselves under this account.
     */
    public void syncUserKeys(String accId, String token, OnSyncUserKeysCallback callback) {
        this.accId = accId;
        this.token = token;
        middleLayer.syncUserKeys(appKey, accId, token, callback);
    }

    public void startScanDevice() {
        middleLayer.startScanDevice();
    }

    public void stopScanDevice() {
        middleLayer.stopScanDevice();
    }

    /**
     * Connects the lock, opens it with its stored key and disconnects; the callback gets the unlock's
     * result, or the connect error with battery -1.
     */
    public void userUnlock(final Device device, final OnUserUnlockCallback callback) {
        middleLayer.connectDevice(device, CONNECT_TIMEOUT, new OnConnectCallback() {
            @Override
            public void connectSuccess(Device connected) {
                middleLayer.userUnlock(appKey, accId, token, device, new OnUserUnlockCallback() {
                    @Override
                    public void OnUserUnlockCallback(int errorCode, String errorMsg, int battery) {
                        middleLayer.disConnect(device);
                        callback.OnUserUnlockCallback(errorCode, errorMsg, battery);
                    }
                });
            }

            @Override
            public void connectError(int errorCode, String message) {
                callback.OnUserUnlockCallback(errorCode, message, -1);
            }
        });
    }
}
