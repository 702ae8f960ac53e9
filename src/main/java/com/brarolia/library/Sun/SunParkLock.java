/*
 * Adds raising and lowering of a park lock, plus handling of the replies, on top of state
 * inherited from SunLock. Each request records its callback and a pending operation code in
 * mMinorCommandType. Before authentication it first sends an access request with role 2 under
 * stage 10; after authentication it sends the park command at once. parseResponse acts only on
 * notifications from characteristic 0000fff2-0000-1000-8000-00805f9b34fb and switches on
 * mCommandType. After a valid access reply it stores the session key and resumes the pending
 * operation, and each later stage decrypts and checks its frame, then reports to the matching
 * callback.
 */
package com.brarolia.library.Sun;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.brarolia.library.constant.Config;
import com.brarolia.library.interfaces.ParkProduct;
import com.brarolia.library.middle.InnerUserOperateParkLockCallback;
import com.brarolia.library.utils.GetErrorStringUtils;

public class SunParkLock extends SunLock implements ParkProduct {
    private static final String TAG = "SunParkLock";
    /**
     * Copied from Config.isDebug at construction; it gates all logging and hex dumps below.
     */
    private final boolean DBG = Config.isDebug;
    /**
     * 用户操作地锁回调接口
     */
    private InnerUserOperateParkLockCallback mInnerUserOperateParkLockCallback;

    /**
     * Lowers the park lock. Once authenticated, it sends the lower command with the stored session
     * key and ignores aesKey. Otherwise it builds the access request from the 32-byte aesKey and
     * waits for the stage 10 reply. Operation code 111 tells parseResponse to resume lowering and
     * to send failures to this callback.
     */
    @Override
    public void userParkUnLock(byte[] aesKey, InnerUserOperateParkLockCallback callback) {
        mInnerUserOperateParkLockCallback = callback;
        if (isAuthFinish) {
            mCommandType = 13;
            unlockPark();
        } else {
            mCommandType = 10;
            sendBytes(mCommandUtils.checkPermission(aesKey, (byte) 2), mWriteCharacteristic);
        }
        mMinorCommandType = 111;
    }

    /**
     * Raising counterpart of userParkUnLock, using stage 14 and code 112; its results also arrive
     * through userOperateParkUnlock.
     */
    @Override
    public void userParkLock(byte[] aesKey, InnerUserOperateParkLockCallback callback) {
        mInnerUserOperateParkLockCallback = callback;
        if (isAuthFinish) {
            mCommandType = 14;
            lockPark();
        } else {
            mCommandType = 10;
            sendBytes(mCommandUtils.checkPermission(aesKey, (byte) 2), mWriteCharacteristic);
        }
        mMinorCommandType = 112;
    }

    /**
     * mCommandType names the reply expected next and is set whenever a frame is sent; stage values
     * without a case here fall to default and are dropped.
     */
    @Override
    public void parseResponse(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        byte[] alldata;
        if (DBG) {
            SunUtils.printHexString("蓝牙返回", bytes);
        }
        if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            int result;
            switch (mCommandType) {
                // identity check response
                case 10:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到验证身份的回调");
                    }
                    // isAccessConfirm already returns -108 for a wrong length, so result holds the
                    // reason for either kind of failure.
                    result = mCommandUtils.isAccessConfirm(bytes);
                    if (bytes.length != 20 || result != 0) {
                        // Failures go to the callback of the pending operation. Code 110 reports
                        // and stops, 111 or 112 use the park callback, and 115 uses the
                        // calibration callback. Any other pending code gets no report.
                        if (mMinorCommandType == 110 && mInnerAddAdminCallback != null) {
                            mInnerAddAdminCallback.addAdminCallback(result,
                                    GetErrorStringUtils.getErrorMsg(result),
                                    "",
                                    "",
                                    null,
                                    "",
                                    -1);
                            return;
                        }
                        if ((mMinorCommandType == 111 || mMinorCommandType == 112) && mInnerUserOperateParkLockCallback != null) {
                            mInnerUserOperateParkLockCallback.userOperateParkUnlock(result,
                                    GetErrorStringUtils.getErrorMsg(result),
                                    0);
                        }
                        if (mMinorCommandType == 115 && mInnerCalibrateTimeCallback != null) {
                            mInnerCalibrateTimeCallback.CalibrateTime(result, GetErrorStringUtils.getErrorMsg(result));
                        }
                        return;
                    } else {
                        // Later requests skip the handshake; mTypeAesKey is the 16-byte session
                        // key that encrypts and decrypts every later frame.
                        isAuthFinish = true;
                        mTypeAesKey = mCommandUtils.parseAesKey(bytes);
                        // continue with the operation that was requested before authentication
                        switch (mMinorCommandType) {
                            case 110:
                                sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_ADD_ADMIN, mTypeAesKey), mWriteCharacteristic);
                                mCommandType = 11;
                                return;
                            case 112:
                                lockPark();
                                mCommandType = 14;
                                return;
                            case 111:
                                unlockPark();
                                mCommandType = 13;
                                return;
                            case 114:
                                lockPark();
                                mCommandType = 16;
                                return;
                            case 113:
                                unlockPark();
                                mCommandType = 15;
                                return;
                            case 115:
                                mCommandType = 17;
                                calibrateTime();
                                return;
                            case 116:
                                getBattery();
                                mCommandType = 18;
                                return;
                            default:
                                return;
                        }
                    }
                // add admin response
                case 11:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到添加管理员之后的回调");
                    }
                    // parseCommandData returns an empty array on failure, which fails checkData
                    // and leads to -115 instead of an index error.
                    alldata = mCommandUtils.parseCommandData(bytes, mTypeAesKey);
                    if (DBG) {
                        SunUtils.printHexString("蓝牙返回--解析后", alldata);
                    }
                    if (mCommandUtils.checkData(bytes, alldata)) {
                        if (DBG) {
                            Log.i(TAG, "check 成功");
                        }
                        // Header 2,1 marks the add-admin reply; any other header is dropped
                        // without a callback.
                        if (alldata[0] == (byte) 2 && alldata[1] == (byte) 1) {
                            // Masking reads the byte as 0-255: 0x0C gives 12, which passes, while
                            // 0xF0 gives 240 and reports -100.
                            int battery = alldata[2] & 0xff;
                            if (battery <= 16) {
                                if (mInnerAddAdminCallback != null) {
                                    mInnerAddAdminCallback.addAdminCallback(CommandUtils.SUCCESS,
                                            GetErrorStringUtils.getErrorMsg(CommandUtils.SUCCESS),
                                            "",
                                            "",
                                            mCommandUtils.getAesKey(bytes, alldata),
                                            "",
                                            battery);
                                }
                                if (DBG) {
                                    Log.i(TAG, "绑定成功");
                                }
                                // After a successful bind this sends the next request, so binding
                                // is always followed by a time calibration.
                                calibrateTime();
                                return;
                            }
                            sendErrorCallback(-100);
                            if (DBG) {
                                Log.i(TAG, "绑定失败");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A failed check reaches sendErrorCallback with -115, not the add-admin
                    // callback directly.
                    sendErrorCallback(-115);
                    return;
                // user lowers the park lock
                case 13:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到普通用户开锁地锁的回调");
                    }
                    alldata = mCommandUtils.parseCommandData(bytes, mTypeAesKey);
                    if (DBG) {
                        SunUtils.printHexString("蓝牙返回--解析后", alldata);
                    }
                    if (mCommandUtils.checkData(bytes, alldata)) {
                        if (DBG) {
                            Log.i(TAG, "check 成功");
                        }
                        // Header 1,1 marks the lower reply. Byte 2 is the status: 0 means success,
                        // and any other value goes through getErrorCode before the message lookup.
                        if (alldata[0] == (byte) 1 && alldata[1] == (byte) 1) {
                            if (alldata[2] == CommandUtils.SUCCESS) {
                                if (mInnerUserOperateParkLockCallback != null) {
                                    mInnerUserOperateParkLockCallback.userOperateParkUnlock(CommandUtils.SUCCESS,
                                            GetErrorStringUtils.getErrorMsg(CommandUtils.SUCCESS),
                                            0);
                                    return;
                                }
                                return;
                            }
                            if (mInnerUserOperateParkLockCallback != null) {
                                mInnerUserOperateParkLockCallback.userOperateParkUnlock(getErrorCode(alldata[2]),
                                        GetErrorStringUtils.getErrorMsg(getErrorCode(alldata[2])),
                                        0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A bad check or failed decryption reports -115 to the park callback; the
                    // third argument is 0 in every park report.
                    if (mInnerUserOperateParkLockCallback != null) {
                        mInnerUserOperateParkLockCallback.userOperateParkUnlock(-115,
                                GetErrorStringUtils.getErrorMsg(-115),
                                0);
                    }
                    return;
                // user raises the park lock
                case 14:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到普通用户关闭地锁的回调");
                    }
                    alldata = mCommandUtils.parseCommandData(bytes, mTypeAesKey);
                    if (DBG) {
                        SunUtils.printHexString("蓝牙返回--解析后", alldata);
                    }
                    if (mCommandUtils.checkData(bytes, alldata)) {
                        if (DBG) {
                            Log.i(TAG, "check 成功");
                        }
                        // Header 1,2 marks the raise reply, handled the same way as stage 13.
                        if (alldata[0] == (byte) 1 && alldata[1] == (byte) 2) {
                            if (alldata[2] == CommandUtils.SUCCESS) {
                                if (mInnerUserOperateParkLockCallback != null) {
                                    mInnerUserOperateParkLockCallback.userOperateParkUnlock(CommandUtils.SUCCESS,
                                            GetErrorStringUtils.getErrorMsg(CommandUtils.SUCCESS),
                                            0);
                                    return;
                                }
                                return;
                            }
                            if (mInnerUserOperateParkLockCallback != null) {
                                mInnerUserOperateParkLockCallback.userOperateParkUnlock(getErrorCode(alldata[2]),
                                        GetErrorStringUtils.getErrorMsg(getErrorCode(alldata[2])),
                                        0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    if (mInnerUserOperateParkLockCallback != null) {
                        mInnerUserOperateParkLockCallback.userOperateParkUnlock(-115,
                                GetErrorStringUtils.getErrorMsg(-115),
                                0);
                    }
                    return;
                // time calibration response
                case 17:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到校验时间的回调,手动调用校准");
                    }
                    alldata = mCommandUtils.parseCommandData(bytes, mTypeAesKey);
                    if (DBG) {
                        SunUtils.printHexString("蓝牙返回--解析后", alldata);
                    }
                    // Unlike the park stages, a failed check here ends with no callback.
                    if (mCommandUtils.checkData(bytes, alldata)) {
                        if (DBG) {
                            Log.i(TAG, "check 成功");
                        }
                        // Header 3,1 marks the calibration reply, with its status in byte 2.
                        if (alldata[0] == (byte) 3 && alldata[1] == (byte) 1) {
                            if (alldata[2] == CommandUtils.SUCCESS) {
                                if (mInnerCalibrateTimeCallback != null) {
                                    mInnerCalibrateTimeCallback.CalibrateTime(CommandUtils.SUCCESS, GetErrorStringUtils.getErrorMsg(CommandUtils.SUCCESS));
                                    return;
                                }
                                return;
                            } else if (mInnerCalibrateTimeCallback != null) {
                                mInnerCalibrateTimeCallback.CalibrateTime(getErrorCode(alldata[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(alldata[2])));
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                // battery response
                case 18:
                    if (DBG) {
                        Log.i(TAG, "parseResponse: 收到校验时间的回调,获取电量");
                    }
                    alldata = mCommandUtils.parseCommandData(bytes, mTypeAesKey);
                    if (DBG) {
                        SunUtils.printHexString("蓝牙返回--解析后", alldata);
                    }
                    if (mCommandUtils.checkData(bytes, alldata)) {
                        if (DBG) {
                            Log.i(TAG, "check 成功");
                        }
                        // Header 1,4 marks the battery reply. Byte 2 is the status and byte 3 the
                        // level passed on; an error reports level -1.
                        if (alldata[0] == (byte) 1 && alldata[1] == (byte) 4) {
                            if (alldata[2] == CommandUtils.SUCCESS) {
                                if (mInnerGetBatteryCallback != null) {
                                    mInnerGetBatteryCallback.getBattery(CommandUtils.SUCCESS, GetErrorStringUtils.getErrorMsg(CommandUtils.SUCCESS), alldata[3]);
                                    return;
                                }
                                return;
                            } else if (mInnerGetBatteryCallback != null) {
                                mInnerGetBatteryCallback.getBattery(getErrorCode(alldata[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(alldata[2])), -1);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    // A failed check ends with no battery callback.
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Raising sends COMMAND_UP_PARK, encrypted with mTypeAesKey. A key that is not 16 bytes, or a
     * command that is not 15, sends an empty array.
     */
    private void lockPark() {
        byte[] lockPark = SunConstant.COMMAND_UP_PARK;
        sendBytes(mCommandUtils.createCommandData(lockPark, mTypeAesKey), mWriteCharacteristic);
    }

    /**
     * Lowering sends COMMAND_DOWN_PARK in the same way.
     */
    private void unlockPark() {
        byte[] unLockPark = SunConstant.COMMAND_DOWN_PARK;
        sendBytes(mCommandUtils.createCommandData(unLockPark, mTypeAesKey), mWriteCharacteristic);
    }
}
