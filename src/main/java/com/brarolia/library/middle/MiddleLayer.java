/*
 * Connects the public lock API to a bound BleService, a local key store and an HTTP client, all
 * through one process-wide instance. init binds the service, and once the connection arrives the
 * init callback fires and scanning starts. Until then every Bluetooth call here is skipped.
 * Listener setters register adapters on static BleService hooks, so they do not depend on the
 * binding. Lock operations look up the stored key by MAC, turn its hex AES key into bytes, and
 * chain calibrate, operate and battery requests through nested callbacks, uploading a record when
 * the operation succeeds. syncUserKeys replaces the local key store with the server's list.
 */
package com.brarolia.library.middle;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.brarolia.library.api.OnBluetoothStateListener;
import com.brarolia.library.api.OnCalibrateTimeCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDeviceScanFailedCallback;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnSyncUserKeysCallback;
import com.brarolia.library.api.OnUserOptParkLockCallback;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.http.Api;
import com.brarolia.library.http.ApiImpl;
import com.brarolia.library.http.content.ApiCallback;
import com.brarolia.library.http.model.Resp;
import com.brarolia.library.http.utils.ToolsUtils;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.LocalKey;
import com.brarolia.library.service.BleService;
import com.brarolia.library.utils.DBUtils;
import com.brarolia.library.utils.DeviceUtils;
import com.brarolia.library.utils.DoorKeyImpl;
import com.brarolia.library.utils.GetErrorStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MiddleLayer {

    private static final int KEY_INVALID = 0x04;
    private static MiddleLayer ourInstance;
    /**
     * Set only in onServiceConnected and cleared on service disconnect or unbind; while it is null
     * each BLE method below does nothing and no callback is ever invoked.
     */
    BleService mBleService;
    private Context mContext;
    /**
     * Notified when the service connection arrives; a later init call made before that replaces
     * which callback is told.
     */
    InnerInitSuccessCallback mInitSuccessCallback;

    /**
     * HTTP client used for uploading operation records and for syncing the user's keys.
     */
    Api mApi;
    /**
     * Local key storage, looked up by lock MAC for RSSI thresholds and AES keys, and rewritten by
     * the sync and update methods.
     */
    DBUtils mDBUtils;

    private byte[] mEncryptKey = new byte[] {};
    private String mAesKey;
    private String mRoomId;
    private String mUniversalKey;

    private ArrayList<String> cardData = new ArrayList<>();
    private int group = 1;

    /**
     * Creates the instance lazily on first call. The context from that first call is kept for the
     * instance's whole life, and context arguments passed on later calls are ignored.
     */
    public static MiddleLayer getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new MiddleLayer(context);
        }
        return ourInstance;
    }

    /**
     * Builds the HTTP client and key store up front, so key and sync methods work even before the
     * Bluetooth service is bound.
     */
    private MiddleLayer(Context context) {
        this.mContext = context;
        mApi = new ApiImpl();
        mDBUtils = new DoorKeyImpl(context);
    }

    /**
     * Stores the callback and starts binding only when no service reference is held yet; the
     * callback fires later, from onServiceConnected, not from this call.
     */
    public void init(InnerInitSuccessCallback initSuccessCallback) {
        this.mInitSuccessCallback = initSuccessCallback;
        // 绑定BleService服务
        if (mBleService == null) {
            bindService();
        }
    }

    /**
     * Receives the asynchronous result of bindService and keeps mBleService in step with the
     * binding's state.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is a local binder, so the service object is taken directly from it and
            // called in-process.
            mBleService = ((BleService.LocalBinder) service).getService();
            if(mInitSuccessCallback != null) {
                mInitSuccessCallback.initSuccess();
            }
            // Scanning starts right after the init callback, but startScanDevice still skips it
            // when Bluetooth is off.
            startScanDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Nulling the reference turns later BLE calls into no-ops instead of calls on a dead
            // service.
            mBleService = null;
        }
    };

    private void bindService() {
        Intent bindIntent = new Intent(mContext, BleService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the call returns before the
        // connection exists, and the result arrives through conn.
        mContext.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开始扫描智能锁设备
     */
    public void startScanDevice() {
        // Both checks are needed: an unbound service and a disabled adapter each cause the scan
        // request to be dropped without any error report.
        if (mBleService != null && mBleService.isBleEnable()) {
            mBleService.startScanDevice();
        }
    }

    /**
     * 设置搜索到智能锁设备的回调函数
     * @param listener
     */
    public void setOnFoundDeviceCallback(final OnFoundDeviceListener listener) {
        // Registered on a static BleService hook, so found devices reach the listener no matter
        // when binding completes; a null listener makes reports be dropped.
        BleService.setOnFoundDeviceListener(new InnerFoundDeviceCallback() {
            @Override
            public void foundDevice(Device device) {
                if (listener != null) {
                    listener.foundDevice(device);
                }
            }
        });
    }

    /**
     * 设置扫描智能锁设备失败回调函数
     * @param callback
     */
    public void setOnDeviceScanFailedCallback(final OnDeviceScanFailedCallback callback) {
        // The listener is stored through a static setter, so this works before the service is
        // bound.
        BleService.setOnDeviceScanFailedListener(new InnerDeviceScanFailedCallback() {
            @Override
            public void deviceScanFailed(int errorCode) {
                if (callback != null) {
                    callback.deviceScanFailed(errorCode);
                }
            }
        });
    }

    /**
     * 停止扫描蓝牙智能锁设备
     */
    public void stopScanDevice() {
        // Stopping is only forwarded while bound; without a service there is no scan to stop.
        if (mBleService != null) {
            mBleService.stopScanDevice();
        }
    }

    /**
     * 连接智能锁蓝牙设备
     * @param device {@link Device}
     * @param timeout 连接超时时间
     * @param callback 连接回调函数
     */
    public void connectDevice(final Device device, long timeout,
                              final OnConnectCallback callback) {
        // When unbound, the request is dropped and neither connectSuccess nor connectError is ever
        // called, so callers cannot rely on a callback to learn of this case.
        if (mBleService != null) {
            mBleService.connectDevice(device, timeout, new InnerOnConnectCallback() {
                @Override
                public void connectSuccess(BluetoothDevice bluetoothDevice) {
                    if (callback != null) {
                        // Success reports the caller's own Device object rather than the
                        // BluetoothDevice the service passes back.
                        callback.connectSuccess(device);
                    }
                }

                @Override
                public void connectError(int errorCode, String message) {
                    if (callback != null) {
                        callback.connectError(errorCode, message);
                    }
                }
            });
        }
    }

    /**
     * 设置断开连接后的回调函数
     * @param callback
     */
    public void setOnDisconnectCallback(final OnDisconnectCallback callback) {
        // The adapter forwards the device, GATT status and new state unchanged; like the other
        // static hooks it can be set before binding.
        BleService.setDisconnectListener(new InnerDisconnectCallback() {
            @Override
            public void disconnect(Device device, int status, int newState) {
                if (callback != null) {
                    callback.disconnect(device, status, newState);
                }
            }
        });
    }

    /**
     * 解绑服务
     */
    public void unbindBleService() {
        // unbindService is only called while a reference is held, which guards against unbinding a
        // connection that was never made; clearing the reference afterwards lets a later init bind
        // again.
        if (mBleService != null) {
            mContext.unbindService(conn);
            mBleService = null;
        }
    }

    /**
     * 断开蓝牙门锁连接
     * @param device
     */
    public void disConnect(Device device) {
        // Disconnect is only forwarded while bound.
        if (mBleService != null) {
            mBleService.disConnect(device);
        }
    }

    /**
     * Returns true only when the device is non-null, a local key exists for its lock MAC, and its
     * RSSI is at least the key's stored threshold. For example, RSSI -60 against a threshold of
     * -70 gives true, while -80 gives false; a device with no stored key always gives false.
     */
    public boolean filterRssi(final Device device) {
        boolean isRssiIn = false;
        if (device != null) {
            LocalKey localKey = mDBUtils.getLocalKeyByMac(device.getLockMac());
            if (localKey != null) {
                if (device.getRssi() >= localKey.getRssi()) {
                    isRssiIn = true;
                }
            }
        }

        return isRssiIn;
    }

    /**
     * 门锁开门功能
     * @param device 蓝牙门锁设备
     * @param callback 回调函数
     */
    public void userUnlock(final String appKey, final String accId, final String token,
                           final Device device, final OnUserUnlockCallback callback) {
        // Unlocks a door lock with the stored key, reports the result with a battery level, and
        // uploads an unlock record on success. When unbound nothing happens and no callback runs.
        // Unlike the park methods, device is not checked for null here.
        if (mBleService != null) {
            // Expects a stored key for the device's lock MAC; its AES key and id are both used
            // below.
            final LocalKey localKey = mDBUtils.getLocalKeyByMac(device.getLockMac());
            // The hex key is converted once and the same bytes are reused for the calibrate,
            // unlock and battery requests.
            final byte[] aesKey = ToolsUtils.hex2Bytes(localKey.getAeskey());
            // A value of 1 means the lock's clock is set before unlocking; any other value unlocks
            // first and calibrates afterwards without waiting for it.
            if (device.isNeedSettingTime() == 1) {
                mBleService.userCalibrateTime(aesKey, new InnerCalibrateTimeCallback() {
                    @Override
                    public void CalibrateTime(int errorCode, String errorMsg) {
                        // A failed calibration stops the chain here: the unlock is never sent and
                        // the caller receives the calibration error with battery -1.
                        if (errorCode == 0) {
                            mBleService.userUnlock(aesKey,
                                    new InnerUserUnlockCallback() {
                                        @Override
                                        public void userUnlockCallback(final int errorCode,
                                                                       String errorMsg, final int batteryValue) {
                                            if (errorCode == 0) {
                                                // A second battery read follows a successful unlock;
                                                // the value from the unlock reply serves as the
                                                // fallback.
                                                mBleService.getBattery(aesKey,
                                                        new InnerGetBatteryCallback() {
                                                            @Override
                                                            public void getBattery(int errorCode,
                                                                                   String errorMsg, int battery) {
                                                                if (callback != null) {
                                                                    // Success is reported with code 0 whatever the
                                                                    // battery read's error code was. If that read
                                                                    // returns -1, the unlock reply's value is used, so
                                                                    // an unlock reply of 80 with a read of -1 reports
                                                                    // 80, and a read of 75 reports 75.
                                                                    callback.OnUserUnlockCallback(0,
                                                                            GetErrorStringUtils.getErrorMsg(0),
                                                                            battery == -1 ? batteryValue : battery);
                                                                }
                                                            }
                                                        });
                                                // The record upload is sent right after the battery
                                                // request without waiting for its answer, and only
                                                // when appKey, accId and token are all non-empty.
                                                // The timestamp is in whole seconds, so
                                                // 1,700,000,000,999 ms becomes 1,700,000,000.
                                                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accId)
                                                    && !TextUtils.isEmpty(token)) {
                                                    mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                            System.currentTimeMillis() / 1000);
                                                }
                                            } else {
                                                if (callback != null) {
                                                    // Unlock failures pass the lock's code and message
                                                    // straight through, with -1 as the battery value.
                                                    callback.OnUserUnlockCallback(errorCode,
                                                            errorMsg, -1);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if (callback != null) {
                                callback.OnUserUnlockCallback(errorCode,
                                        errorMsg, -1);
                            }
                        }
                    }
                });
            } else {
                 // Path for locks that do not need calibration first: unlock, then read the
                 // battery, then calibrate.
                 mBleService.userUnlock(aesKey, new InnerUserUnlockCallback() {
                            @Override
                            public void userUnlockCallback(final int errorCode,
                                                           String errorMsg, final int batteryValue) {
                                if (errorCode== 0) {
                                    mBleService.getBattery(aesKey,
                                            new InnerGetBatteryCallback() {
                                                @Override
                                                public void getBattery(int errorCode,
                                                                       String errorMsg, int battery) {
                                                    // Calibration is sent after the battery read, and
                                                    // its result is ignored; the success callback below
                                                    // runs without waiting for it.
                                                    mBleService.userCalibrateTime(aesKey,
                                                            new InnerCalibrateTimeCallback() {
                                                                @Override
                                                                public void CalibrateTime(int errorCode,
                                                                                          String errorMsg) {
                                                                }
                                                            });
                                                    if (callback != null) {
                                                        callback.OnUserUnlockCallback(0,
                                                                GetErrorStringUtils.getErrorMsg(0),
                                                                battery == -1 ? batteryValue : battery);
                                                    }
                                                }
                                            });
                                    if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accId) && !TextUtils.isEmpty(token)) {
                                        mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                System.currentTimeMillis() / 1000);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.OnUserUnlockCallback(errorCode, errorMsg, -1);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 车位锁开锁
     */
    public void parkUnlock(final String appKey, final String accId, final String token, Device device,
                             final OnUserOptParkLockCallback callback) {
        // Opens a parking lock with the same calibrate, operate and battery chain as userUnlock.
        // It does nothing when unbound or when device is null. The key is looked up by the
        // Bluetooth address, so device must carry a BluetoothDevice.
        if (mBleService != null && device != null) {
            // The MAC comes from the BluetoothDevice address here, while userUnlock uses
            // getLockMac; the key store must hold keys under the form each method uses.
            final String mac = device.getBluetoothDevice().getAddress();
            final LocalKey localKey = mDBUtils.getLocalKeyByMac(mac);

            // As in userUnlock, 1 calibrates first and any other value calibrates after the
            // battery read.
            if (device.isNeedSettingTime() == 1) {
                mBleService.userCalibrateTime(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                        new InnerCalibrateTimeCallback() {
                            @Override
                            public void CalibrateTime(int errorCode, String errorMsg) {
                                if (errorCode== 0) {
                                    // The hex key is converted again at each step of this chain
                                    // instead of once.
                                    mBleService.userParkUnlock(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                            new InnerUserOperateParkLockCallback() {
                                                @Override
                                                public void userOperateParkUnlock(int errorCode,
                                                                                  String errorMsg, final int batteryValue) {
                                                    if (errorCode == 0) {
                                                        mBleService.getBattery(
                                                                ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                                                new InnerGetBatteryCallback() {
                                                                    @Override
                                                                    public void getBattery(int errorCode,
                                                                                           String errorMsg, int battery) {
                                                                        if (callback != null) {
                                                                            // Code 0 is reported whatever the battery read's own
                                                                            // code was, with -1 from the read replaced by the
                                                                            // value from the park reply.
                                                                            callback.userOptParkLockCallback(0,
                                                                                    GetErrorStringUtils.getErrorMsg(0),
                                                                                    battery == -1 ? batteryValue : battery);
                                                                        }
                                                                    }
                                                                });
                                                        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accId)
                                                                && !TextUtils.isEmpty(token)) {
                                                            // The same credential check and seconds timestamp as
                                                            // in userUnlock apply, and the upload likewise does
                                                            // not wait for the battery read.
                                                            mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                                    System.currentTimeMillis() / 1000);
                                                        }
                                                    } else {
                                                        if (callback != null) {
                                                            // A park-unlock failure reaches the caller with its
                                                            // own code and message, and battery -1.
                                                            callback.userOptParkLockCallback(errorCode,
                                                                    errorMsg, -1);
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    if (callback != null) {
                                        // A calibration failure ends the chain before any park
                                        // command is sent.
                                        callback.userOptParkLockCallback(errorCode,
                                                errorMsg, -1);
                                    }
                                }
                            }
                        });
            } else {
                // Without calibration first: park unlock, battery read, then a calibration whose
                // result is dropped.
                mBleService.userParkUnlock(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                        new InnerUserOperateParkLockCallback() {
                            @Override
                            public void userOperateParkUnlock(int errorCode,
                                                              String errorMsg, final int batteryValue) {
                                if (errorCode == 0) {
                                    mBleService.getBattery(
                                            ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                            new InnerGetBatteryCallback() {
                                                @Override
                                                public void getBattery(int errorCode,
                                                                       String errorMsg, int battery) {
                                                    // The calibration result is ignored, and success is
                                                    // reported right after sending it.
                                                    mBleService.userCalibrateTime(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                                        new InnerCalibrateTimeCallback() {
                                                            @Override
                                                            public void CalibrateTime(int errorCode, String errorMsg) {

                                                            }
                                                        });
                                                    if (callback != null) {
                                                        callback.userOptParkLockCallback(0,
                                                                GetErrorStringUtils.getErrorMsg(0),
                                                                battery == -1 ? batteryValue : battery);
                                                    }
                                                }
                                            });
                                    if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accId)
                                            && !TextUtils.isEmpty(token)) {
                                        mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                System.currentTimeMillis() / 1000);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.userOptParkLockCallback(errorCode,
                                                errorMsg, -1);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 车位锁上锁
     * @param device
     * @param callback
     */
    public void parkLock(final String appKey, final String accId, final String token, Device device,
                                 final OnUserOptParkLockCallback callback) {
        /**
         * 车位锁上锁操作
         */
        if (mBleService != null && device != null) {
            // Same chain as parkUnlock but sending the lock command; the key is again found by the
            // Bluetooth address.
            final String mac = device.getBluetoothDevice().getAddress();
            final LocalKey localKey = mDBUtils.getLocalKeyByMac(mac);

            if (device.isNeedSettingTime() == 1) {
                mBleService.userCalibrateTime(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                        new InnerCalibrateTimeCallback() {
                            @Override
                            public void CalibrateTime(int errorCode, String errorMsg) {
                                if (errorCode== 0) {
                                    // The lock command's result comes back through the same
                                    // callback method, userOperateParkUnlock, that the unlock
                                    // command uses.
                                    mBleService.userParkLock(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                            new InnerUserOperateParkLockCallback() {
                                                @Override
                                                public void userOperateParkUnlock(int errorCode,
                                                                                  String errorMsg, final int batteryValue) {
                                                    if (errorCode == 0) {
                                                        mBleService.getBattery(
                                                                ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                                                new InnerGetBatteryCallback() {
                                                                    @Override
                                                                    public void getBattery(int errorCode,
                                                                                           String errorMsg, int battery) {
                                                                        if (callback != null) {
                                                                            // Success is reported as code 0 with the battery
                                                                            // fallback rule used by the other operations.
                                                                            callback.userOptParkLockCallback(0,
                                                                                    GetErrorStringUtils.getErrorMsg(0),
                                                                                    battery == -1 ? batteryValue : battery);
                                                                        }
                                                                    }
                                                                });
                                                        if (!TextUtils.isEmpty(appKey)
                                                                && !TextUtils.isEmpty(accId)
                                                                && !TextUtils.isEmpty(token)) {
                                                            // A successful lock is recorded through the same
                                                            // uploadUnlockRecord call as an unlock, under the
                                                            // same credential check.
                                                            mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                                    System.currentTimeMillis() / 1000);
                                                        }
                                                    } else {
                                                        if (callback != null) {
                                                            callback.userOptParkLockCallback(errorCode,
                                                                    errorMsg, -1);
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    if (callback != null) {
                                        // A failed calibration means no lock command is sent; the
                                        // caller gets the calibration error and battery -1.
                                        callback.userOptParkLockCallback(errorCode,
                                                errorMsg, -1);
                                    }
                                }
                            }
                        });
            } else {
                // Without calibration first: lock, read the battery, then calibrate without
                // waiting for the result.
                mBleService.userParkLock(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                        new InnerUserOperateParkLockCallback() {
                            @Override
                            public void userOperateParkUnlock(int errorCode,
                                                              String errorMsg, final int batteryValue) {
                                if (errorCode == 0) {
                                mBleService.getBattery(
                                        ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                        new InnerGetBatteryCallback() {
                                            @Override
                                            public void getBattery(int errorCode,
                                                                   String errorMsg, int battery) {
                                                // Calibrating after the lock keeps the clock in step
                                                // for later operations; the outcome is discarded.
                                                mBleService.userCalibrateTime(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                                                        new InnerCalibrateTimeCallback() {
                                                            @Override
                                                            public void CalibrateTime(int errorCode, String errorMsg) {

                                                            }
                                                        });
                                                if (callback != null) {
                                                    callback.userOptParkLockCallback(0,
                                                            GetErrorStringUtils.getErrorMsg(0),
                                                            battery == -1 ? batteryValue : battery);
                                                }
                                            }
                                        });
                                    if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accId)
                                            && !TextUtils.isEmpty(token)) {
                                        mApi.uploadUnlockRecord(appKey, accId, token, localKey.getId(),
                                                System.currentTimeMillis() / 1000);
                                    }
                                } else {
                                    if (callback != null) {
                                        // A lock failure is passed through unchanged with battery
                                        // -1.
                                        callback.userOptParkLockCallback(errorCode,
                                                errorMsg, -1);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 校准智能锁时间
     */
    public void calibrateTime(final String mac, final OnCalibrateTimeCallback callback) {
        // The key is looked up by mac before the binding check, so the lookup runs even when the
        // request is then dropped. A stored key is expected. The callback is invoked without a
        // null check, so callers must supply one.
        LocalKey localKey = mDBUtils.getLocalKeyByMac(mac);
        if (mBleService != null) {
            mBleService.userCalibrateTime(ToolsUtils.hex2Bytes(localKey.getAeskey()),
                    new InnerCalibrateTimeCallback() {
                        @Override
                        public void CalibrateTime(int errorCode, String errorMsg) {
                            callback.calibrateTime(errorCode, errorMsg);
                        }
                    });
        }
    }

    /**
     * 设置蓝牙状态回调函数
     * @param listener
     */
    public void setOnBluetoothStateCallback(final OnBluetoothStateListener listener) {
        // Like the other static hooks, this can be set before binding; the code and message from
        // the service are forwarded unchanged.
        BleService.setInnerBluetoothStateCallback(new InnerBluetoothStateCallback() {
            @Override
            public void bluetoothStateCallback(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onBluetoothState(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 取回所有本地的钥匙数据
     * @return
     */
    public ArrayList<LocalKey> getLocalKeys() {
        // Reads straight from the key store; this does not need the Bluetooth service.
        return mDBUtils.getAllLocalKeys();
    }

    /**
     * 判断当前蓝牙功能是否可用
     * @return
     */
    public boolean isBleEnable() {
        // Reports false while unbound, even if the adapter itself is on.
        return mBleService != null ? mBleService.isBleEnable() : false;
    }

    public void updateLocalKey(ArrayList<LocalKey> localKeys) {
        // Writes the given keys into the existing store without clearing it first, unlike
        // syncUserKeys, which replaces the whole store.
        mDBUtils.updateAll(localKeys);
    }

    public void clearLocalKey() {
        // Removes all stored keys; after this, filterRssi returns false and the lock operations
        // find no key.
        mDBUtils.clear();
    }

    /**
     * 同步APPKEY下的所有锁钥匙信息 {@link LocalKey}
     * @param appkey
     * @param token
     * @param callback
     */
    public void syncUserKeys(String appkey, String accId, String token, final OnSyncUserKeysCallback callback) {
        // Fetches the user's keys from the server and, on a reply with data, replaces the local
        // store with them. The caller is told the server's code and message, or the thrown error
        // on failure.
        mApi.syncUserKeys(appkey, accId, token, new ApiCallback<Resp<List<LocalKey>>>() {
            @Override
            public void callback(Resp<List<LocalKey>> result) {
                // A null reply invokes neither syncResponse nor syncFailed, so the caller hears
                // nothing in that case.
                if(result != null) {
                    if(result.getData() != null) {
                        // 遍历获取
                        for (LocalKey localKey : result.getData()) {
                            String model = localKey.getModel();
                            // The device type is derived from each key's model before storage, so
                            // stored keys carry it without later lookups.
                            localKey.setDeviceType(DeviceUtils.getDeviceTypeByModel(model));
                        }
                        // The store is cleared first and then filled, so keys missing from the
                        // server list are dropped. When the data is null this is skipped and the
                        // old keys stay.
                        mDBUtils.clear();
                        mDBUtils.updateAll(result.getData());
                    }

                    if(callback != null) {
                        // syncResponse also runs when the data was null, passing the server's code
                        // and message so the caller can tell the outcome apart.
                        callback.syncResponse(result.getCode(), result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(callback != null) {
                    // Transport or parsing failures arrive here, and the local store is left as it
                    // was.
                    callback.syncFailed(e);
                }
            }
        });
    }

}
