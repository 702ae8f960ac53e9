/*
 * Drives a Bluetooth LE lock through one GATT service. Most public lock operations store their
 * arguments and callback, then either send their command at once, when isAuthFinish is set, or
 * first send a permission check and record the pending operation in mMinorCommandType. Replies on
 * one notify characteristic are routed by mCommandType, which names the single reply expected
 * next. The permission reply supplies mTypeAesKey, the session key every later command and reply
 * goes through, and then the pending operation is replayed. A second notify characteristic carries
 * unprompted fingerprint, card, gateway and lock status reports. Outgoing packets pass through a
 * FIFO that keeps one GATT write in flight.
 */
package com.brarolia.library.Sun;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.brarolia.library.constant.Config;
import com.brarolia.library.http.utils.ToolsUtils;
import com.brarolia.library.interfaces.LockProduct;
import com.brarolia.library.middle.InnerAddAdminCallback;
import com.brarolia.library.middle.InnerAddCardCallback;
import com.brarolia.library.middle.InnerAddCardNotifyCallback;
import com.brarolia.library.middle.InnerAddCardV2KeyV0Callback;
import com.brarolia.library.middle.InnerAddFingerprintNotifyCallback;
import com.brarolia.library.middle.InnerAddGatewayLogCallback;
import com.brarolia.library.middle.InnerAddLockPasswordCallback;
import com.brarolia.library.middle.InnerCalibrateTimeCallback;
import com.brarolia.library.middle.InnerCardStatusCallback;
import com.brarolia.library.middle.InnerChangeAddCardModeCallback;
import com.brarolia.library.middle.InnerChangeAddFingerprintManagementCallback;
import com.brarolia.library.middle.InnerChangeAntiLockAlarmCallback;
import com.brarolia.library.middle.InnerChangeElectronicLockCallback;
import com.brarolia.library.middle.InnerChangeLockUseStateCallback;
import com.brarolia.library.middle.InnerChangeNormalOpenCallback;
import com.brarolia.library.middle.InnerChangeOpenToneCallback;
import com.brarolia.library.middle.InnerChangePasswordCallback;
import com.brarolia.library.middle.InnerClearCardCallback;
import com.brarolia.library.middle.InnerClearCardV2Callback;
import com.brarolia.library.middle.InnerDeleteKeyCallback;
import com.brarolia.library.middle.InnerEnableAddGatewayCallback;
import com.brarolia.library.middle.InnerEnableGatewaySearchCallback;
import com.brarolia.library.middle.InnerGetBatteryCallback;
import com.brarolia.library.middle.InnerGetKeyCountCallback;
import com.brarolia.library.middle.InnerGetKeyInfoCallback;
import com.brarolia.library.middle.InnerGetLockInfoCallback;
import com.brarolia.library.middle.InnerGetLockStateCallback;
import com.brarolia.library.middle.InnerInitCardV2Callback;
import com.brarolia.library.middle.InnerLocationCodeCallback;
import com.brarolia.library.middle.InnerMessageConfirmCallback;
import com.brarolia.library.middle.InnerOpenLockDurationTimeCallback;
import com.brarolia.library.middle.InnerReadCardV2KeyV0ByIndexCallback;
import com.brarolia.library.middle.InnerReadCardV2KeyV0ByNFCIDCallback;
import com.brarolia.library.middle.InnerRequestEntryCardReaderModeCallback;
import com.brarolia.library.middle.InnerResetCallback;
import com.brarolia.library.middle.InnerRespondEntryReaderModeCardCallback;
import com.brarolia.library.middle.InnerRestoreFactorySettingCallback;
import com.brarolia.library.middle.InnerUpdateTimeCallback;
import com.brarolia.library.middle.InnerUserUnlockCallback;
import com.brarolia.library.module.KeyInfo;
import com.brarolia.library.module.V2KeyV0Data;
import com.brarolia.library.utils.GetErrorStringUtils;
import com.brarolia.library.utils.GetStatusStringUtils;
import com.brarolia.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Implements LockProduct as one long-lived state machine per connection. No method is
 * synchronized. The shared state is mCommandType, mMinorCommandType, the session key, the pending
 * arguments and the send queue. It is written by the public calls and read by parseResponse, and
 * the reverse also happens. The per-operation fields keep their values between operations, so a
 * replay always uses the arguments of the most recent call for that operation.
 */
public class SunLock implements LockProduct {
    /**
     * Copied from Config.isDebug when the object is built. It gates most of the logging and hex
     * dumps, but not the Log.i calls inside initCardV2, addCardV2KeyV0 and calibrateTime.
     */
    private final boolean DBG = Config.isDebug;
    private static final String TAG = "SunLock";
    /**
     * Set by getService and used for every descriptor and characteristic write. While it is null,
     * send() and appendSendData leave packets waiting in mLinkedList.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * The fff1 characteristic that every permission check and command packet is written to. It
     * stays null until getService finds it, and sendBytes stores whatever value it holds in the
     * queued pair.
     */
    BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Holds at most one notify characteristic whose subscription needs a second attempt in
     * setNotify. getService writes it and setNotify clears it.
     */
    BluetoothGattCharacteristic mNotifyCharacteristic;

    /**
     * One listener slot per operation. Each public call replaces only its own slot, and
     * parseResponse invokes the slot that belongs to the reply it decodes. A null slot means the
     * result is silently dropped. Some slots are shared: mInnerUpdateTimeCallback serves the 10 s,
     * 240 s and disconnect-time commands, and mInnerCalibrateTimeCallback serves both calibration
     * calls.
     */
    InnerAddAdminCallback mInnerAddAdminCallback;
    InnerUserUnlockCallback mInnerUserUnlockCallback;
    InnerGetBatteryCallback mInnerGetBatteryCallback;
    InnerAddCardNotifyCallback mInnerAddCardNotifyCallback;
    InnerAddFingerprintNotifyCallback mInnerAddFingerprintNotifyCallback;
    InnerAddGatewayLogCallback mInnerAddGatewayLogCallback;
    InnerCardStatusCallback mInnerCardStatusCallback;
    InnerAddCardCallback mInnerAddCardCallback;
    InnerClearCardCallback mInnerClearCardCallback;
    InnerRequestEntryCardReaderModeCallback mInnerRequestEntryCardReaderModeCallback;
    InnerRespondEntryReaderModeCardCallback mInnerRespondEntryCardReaderModeCallback;
    InnerUpdateTimeCallback mInnerUpdateTimeCallback;
    InnerOpenLockDurationTimeCallback mInnerOpenLockDurationTimeCallback;
    InnerLocationCodeCallback mInnerLocationCodeCallback;
    InnerResetCallback mInnerResetCallback;
    InnerCalibrateTimeCallback mInnerCalibrateTimeCallback;
    InnerGetLockInfoCallback mInnerGetLockInfoCallback;
    InnerGetLockStateCallback mInnerGetLockStateCallback;
    InnerChangeNormalOpenCallback mInnerChangeNormalOpenCallback;
    InnerChangeElectronicLockCallback mInnerChangeElectronicLockCallback;
    InnerChangeOpenToneCallback mInnerChangeOpenToneCallback;
    InnerChangeLockUseStateCallback mInnerChangeLockUseStateCallback;
    InnerChangeAntiLockAlarmCallback mInnerChangeAntiLockAlarmCallback;
    InnerAddLockPasswordCallback mInnerAddLockPasswordCallback;
    InnerChangeAddCardModeCallback mInnerChangeAddCardModeCallback;
    InnerChangeAddFingerprintManagementCallback mInnerChangeAddFingerprintManagementCallback;
    InnerDeleteKeyCallback mInnerDeleteKeyCallback;
    InnerGetKeyCountCallback mInnerGetKeyCountCallback;
    InnerGetKeyInfoCallback mInnerGetKeyInfoCallback;
    InnerRestoreFactorySettingCallback mInnerRestoreFactorySettingCallback;
    InnerChangePasswordCallback mInnerChangePasswordCallback;
    InnerMessageConfirmCallback mInnerMessageConfirmCallback;
    InnerEnableAddGatewayCallback mInnerEnableAddGatewayCallback;
    InnerEnableGatewaySearchCallback mInnerEnableGatewaySearchCallback;
    InnerInitCardV2Callback mInnerInitCardV2Callback;
    InnerClearCardV2Callback mInnerClearCardV2Callback;
    InnerAddCardV2KeyV0Callback mInnerAddCardV2KeyV0Callback;
    InnerReadCardV2KeyV0ByIndexCallback mInnerReadCardV2KeyV0ByIndexCallback;
    InnerReadCardV2KeyV0ByNFCIDCallback mInnerReadCardV2KeyV0ByNFCIDCallback;

    /**
     * Reply parser state. 10 awaits a permission reply. 11 and 17 to 54 await the reply to one
     * command. 117 and 118 await the two key negotiation steps. Only one reply can be awaited at a
     * time, so starting another operation before the lock answers overwrites it. The answer that
     * follows is then decoded under the newer case.
     */
    int mCommandType;
    /**
     * Pending operation code, one per public operation in the range 110 to 154. It is read only in
     * case 10 of parseResponse. There it picks which command to replay after a good permission
     * reply, or which callback gets the error after a bad one.
     */
    int mMinorCommandType;

    /**
     * Set by addLockAdmin. In reply 11, true leads to the two-step key negotiation. False reports
     * the key at once and then calibrates the time.
     */
    private boolean isPassword;
    private String mPassword;
    private String newPassword;
    private String originalPassword;
    /**
     * The fields from here to NFC_group keep the arguments of the pending operation so case 10 can
     * rebuild its packet later. Some of them, such as keyCode, keyType and the isAdmin flag group,
     * are shared by more than one operation, so the latest call among those operations wins.
     */
    private long durationTime = 0;
    private int locationCode;
    private boolean isNormalOpen = false;
    private boolean isOpenElectronicLock = false;
    private boolean isOpenUnlockWarningTone = false;
    private boolean isOpenAntiLockAlarm = false;
    private boolean isAddCardMode = false;
    private boolean isFingerprintManagement = false;
    private boolean isAdmin = false;
    private boolean isElectronicReverse = false;
    private boolean isTimelinessKey = false;
    private int deviceUseState;
    private int keyCode;
    private int keyType;
    private int selectCount;
    private int updateTime;
    private int startOrder;
    private int addGatewayTime;
    private int searchGatewayTime;
    private int cardOperationType;
    private int NFCID;
    private int keySectorsV1;
    /**
     * Starts as an empty array. initCardV2 stores the caller's own array here, not a copy, and
     * replays it in case 150.
     */
    private int[] keySection = new int[]{};
    private int group;
    private int index;
    private int NFC_group;
    /**
     * FIFO of (characteristic, packet) pairs waiting to be written. sendBytes appends to it, and
     * send() and appendSendData each remove one entry per write.
     */
    private LinkedList<Pair<BluetoothGattCharacteristic, byte[]>> mLinkedList = new LinkedList<>();
    /**
     * Builds the permission and command packets and parses or checks replies. All of its calls
     * with a key use mTypeAesKey.
     */
    CommandUtils mCommandUtils = new CommandUtils();
    /**
     * Holds the first 12 bytes of the last fingerprint, card or gateway report that reached a
     * saving branch in parseResponse. messageConfirm echoes them back. It is null until such a
     * report arrives.
     */
    private byte[] mCommandData;
    /**
     * Session key taken from the last successful permission reply by parseAesKey. Every
     * createCommandData and parseCommandData call in this class passes it, so commands sent before
     * the first good permission reply use the initial value.
     */
    byte[] mTypeAesKey = new byte[]{};
    //添加管理员使用
    private byte[] mCommandSeq1;
    private byte[] mCommandSeq2;
    /**
     * Hold the key and the whole decoded reply from reply 11 of a password bind until case 118
     * reports them. Byte 2 of the saved reply becomes the callback's last argument.
     */
    private byte[] mAddAdminAesKey;
    private byte[] mDesNum;
    //读卡器模式使用
    byte[] mCardReaderModeKey = new byte[]{};
    //发卡使用
    byte[] mGetEntranceUniqueId = new byte[]{};
    //开锁持续时间使用
    byte[] mOpenLockDurationTime = new byte[]{};

    /**
     * Binds the GATT connection and sorts the characteristics of the fff0 service. fff1 becomes
     * the write target. fff2 (command replies) and fff3 (status reports) get notifications enabled
     * through their client configuration descriptor. A null gatt throws IllegalArgumentException.
     * BluetoothGatt.getService returns null before service discovery, and the loop would then
     * throw NullPointerException, so this must run after discovery. Both descriptor writes go
     * straight to BluetoothGatt, outside the send queue.
     */
    @Override
    public void getService(BluetoothGatt gatt) {
        if (gatt == null) {
            throw new IllegalArgumentException();
        }
        mBluetoothGatt = gatt;
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                // userwrite
                mWriteCharacteristic = characteristic;
                if (DBG) Log.i(TAG, "getService: UUID_SUN_WRITE");

            } else if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                // setCharacteristicNotification only enables local delivery on Android. The
                // descriptor write with ENABLE_NOTIFICATION_VALUE is what asks the lock itself to
                // start notifying.
                mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SunConstant.CLIENT_CHARACTERISTIC_CONFIG);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                byte[] datas = descriptor.getValue();
                System.out.print(datas);
                boolean b = mBluetoothGatt.writeDescriptor(descriptor);
                // BluetoothGatt accepts one outstanding operation at a time. A false return, for
                // example when the fff2 descriptor write is still pending as fff3 is reached,
                // keeps this characteristic for setNotify to retry. Only one slot exists, so if
                // both writes returned false, the later characteristic is the one kept.
                if (!b) {
                    mNotifyCharacteristic = characteristic;
                }
                // On API 19 and below the characteristic is kept for a second subscription even
                // when writeDescriptor returned true.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    mNotifyCharacteristic = characteristic;
                }
                if (DBG) Log.i(TAG, "getService: 找到UUID_USER_NOTIFY 结果 " + b);

            } else if (characteristic.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {

                // Same subscription steps for fff3, whose packets the second branch of
                // parseResponse decodes without the session key.
                mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SunConstant.CLIENT_CHARACTERISTIC_CONFIG);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                byte[] datas = descriptor.getValue();
                System.out.print(datas);
                boolean b = mBluetoothGatt.writeDescriptor(descriptor);
                if (!b) {
                    mNotifyCharacteristic = characteristic;
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    mNotifyCharacteristic = characteristic;
                }
                if (DBG) Log.i(TAG, "getService: 找到UUID_USER_NOTIFY_CARD_STATUS 结果" + b);
            }
        }
    }

    //特征值第二次订阅
    public void setNotify(BluetoothGatt gatt) {
        // Retries the single subscription left in mNotifyCharacteristic, using the mBluetoothGatt
        // saved by getService. The slot is cleared after one attempt whatever the result, so a
        // repeated call does nothing until getService records another failure. With nothing
        // pending it returns without touching the link.
        if (mNotifyCharacteristic != null) {
            mBluetoothGatt.setCharacteristicNotification(mNotifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = mNotifyCharacteristic.getDescriptor(SunConstant.CLIENT_CHARACTERISTIC_CONFIG);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            byte[] datas = descriptor.getValue();
            System.out.print(datas);
            boolean b = mBluetoothGatt.writeDescriptor(descriptor);
            if (DBG) Log.i(TAG, "第二次订阅 结果 " + b);
            //成功失败都置空
            mNotifyCharacteristic = null;
        }
    }


    /**
     * Starts binding. When already authenticated it sends the add-admin command and expects reply
     * 11. Otherwise it sends a permission check and expects 10, with 110 as the pending code so
     * the permission reply sends addAdmin. isPassword is stored before either branch because reply
     * 11 reads it to choose between negotiation and an immediate callback.
     */
    @Override
    public void addLockAdmin(boolean password, String mac, byte[] pwdOrAddAdminAesKey, InnerAddAdminCallback callback) {
        mInnerAddAdminCallback = callback;
        isPassword = password;
        // This if/else recurs in every operation below. The direct branch reuses mTypeAesKey from
        // an earlier permission reply. The other branch lets case 10 replay the operation from the
        // fields saved just above it. Both branches leave mMinorCommandType set, because a failed
        // permission reply picks its callback by that code.
        if (isAuthFinish) {
            //如果身份验证通过，直接添加管理员
            addAdmin();
            mCommandType = 11;
        } else {
            //密码
            if (pwdOrAddAdminAesKey.equals(SunConstant.BIND_DEVICE_PSD)) {
                // Permission type 0x03 is chosen only when the key equals
                // SunConstant.BIND_DEVICE_PSD under equals(). Any other key goes out with type
                // 0x01, the type the factory-key calls below also use.
                byte permissionType = 0x03;
                sendBytes(mCommandUtils.checkPermission(pwdOrAddAdminAesKey, permissionType), mWriteCharacteristic);
            } else {
                byte permissionType = 0x01;
                sendBytes(mCommandUtils.checkPermission(pwdOrAddAdminAesKey, permissionType), mWriteCharacteristic);
            }

            mCommandType = 10;
        }
        // Pending code 110 makes a good permission reply call addAdmin and set mCommandType to 11.
        // A bad one reports through mInnerAddAdminCallback with a null key and -1.
        mMinorCommandType = 110;
    }

    /**
     * Opens the lock. When not yet authenticated, the mac bytes serve as the key of a type 0x02
     * permission check. The result arrives as reply 20, with header 01 01 and status in byte 2. A
     * failed check reports the access code through case 10 with pending code 120.
     */
    @Override
    public void userUnlock(byte[] mac, InnerUserUnlockCallback callback) {
        mInnerUserUnlockCallback = callback;
        if (isAuthFinish) {
            unlock();
            mCommandType = 20;
        } else {
            mCommandType = 10;
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(mac, permissionType), mWriteCharacteristic);
        }
        mMinorCommandType = 120;
    }


    /**
     * Sends the current time, first running a type 0x02 permission check if needed. It shares
     * pending code 115, reply 17 and mInnerCalibrateTimeCallback with factoryCalibrateTime. The
     * two differ only in the permission type and key used for the check.
     */
    @Override
    public void calibrateTime(String mac, int slot, byte[] adminPsd, InnerCalibrateTimeCallback callback) {
        if (DBG) Log.i(TAG, "calibrateTime: 准备校验时间");
        mInnerCalibrateTimeCallback = callback;
        if (isAuthFinish) {
            //如果身份验证通过，直接发送对时命令
            calibrateTime();
            mCommandType = 17;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(adminPsd, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 115;
    }

    /**
     * Same flow as calibrateTime, but the permission check uses type 0x01 with the factory key.
     * Both set the same callback field, so a later call to either one replaces the listener of the
     * other.
     */
    @Override
    public void factoryCalibrateTime(String mac, int slot, byte[] factoryPsd, InnerCalibrateTimeCallback callback) {
        if (DBG) Log.i(TAG, "calibrateTime: 准备校验时间");
        mInnerCalibrateTimeCallback = callback;
        if (isAuthFinish) {
            //如果身份验证通过，直接发送对时命令
            calibrateTime();
            mCommandType = 17;
        } else {
            //密码
            byte permissionType = 0x01;
            sendBytes(mCommandUtils.checkPermission(factoryPsd, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 115;
    }

    /**
     * Reads the battery level. Reply 18 must carry header 01 04, and on status 0 byte 3 is passed
     * as a signed byte, so levels above 127 would arrive negative. A lock error or a failed
     * permission check reports -1 as the level.
     */
    public void getBattery(byte[] adminPsd, InnerGetBatteryCallback callback) {
        if (DBG) Log.i(TAG, "getBattery: 开始获取电量");
        mInnerGetBatteryCallback = callback;
        if (isAuthFinish) {
            //如果身份验证通过，直接发送命令
            getBattery();
            mCommandType = 18;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(adminPsd, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 116;
    }

    /**
     * Asks the lock to enter card-reader mode with a fixed SunConstant command. The key is also
     * stored in mCardReaderModeKey, the field respondEntryCardReaderMode later copies into its own
     * packet. On success, reply 21 (header 08 02) passes the key that getAesKey extracts from the
     * reply to the callback.
     */
    @Override
    public void requestEntryCardReaderMode(byte[] requestEntryCardKey, InnerRequestEntryCardReaderModeCallback callback) {
        if (DBG) Log.i(TAG, "requestEntryCard: 请求进入发卡模式");
        mInnerRequestEntryCardReaderModeCallback = callback;
        mCardReaderModeKey = requestEntryCardKey;
        if (isAuthFinish) {
            //如果身份验证通过，直接发送命令
            requestEntryCardReaderMode();
            mCommandType = 21;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(requestEntryCardKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 121;
    }

    /**
     * Confirms card-reader mode. respondEntryCardReaderMode() copies the first 8 bytes of this key
     * after header 08 03, so the key must hold at least 8 bytes or System.arraycopy throws. The
     * same array also serves as the type 0x02 permission key. Reply 22 expects header 08 03.
     */
    @Override
    public void respondEntryCardReaderMode(byte[] requestEntryCardKey, InnerRespondEntryReaderModeCardCallback callback) {
        if (DBG) Log.i(TAG, "respondEntryCard: 验证发卡模式");
        mInnerRespondEntryCardReaderModeCallback = callback;
        mCardReaderModeKey = requestEntryCardKey;
        if (isAuthFinish) {
            //如果身份验证通过，直接发送命令
            respondEntryCardReaderMode();
            mCommandType = 22;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(requestEntryCardKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 122;
    }

    /**
     * The 10 s variant sends a fixed SunConstant command. It shares mInnerUpdateTimeCallback with
     * updateTime240S and updateTime(int). Replies 23, 24 and 45 all expect header 07 04, so only
     * mCommandType tells them apart.
     */
    @Override
    public void updateTime10S(byte[] updateTimeKey, InnerUpdateTimeCallback callback) {
        if (DBG) Log.i(TAG, "updateTime10S:修改时间10s");
        mInnerUpdateTimeCallback = callback;
        if (isAuthFinish) {
            second10();
            mCommandType = 23;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(updateTimeKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 123;
    }

    /**
     * The 240 s variant differs from updateTime10S only in the constant it sends, reply code 24
     * and pending code 124.
     */
    @Override
    public void updateTime240S(byte[] updateTimeKey, InnerUpdateTimeCallback callback) {
        if (DBG) Log.i(TAG, "updateTime240S:修改时间240s");
        mInnerUpdateTimeCallback = callback;
        if (isAuthFinish) {
            second240();
            mCommandType = 24;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(updateTimeKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 124;
    }

    /**
     * Issues a card. entranceUniqueId is stored before the branch, so addCard() can copy its first
     * 8 bytes after header 08 07, either now or when case 10 replays pending code 125. An id
     * shorter than 8 bytes makes that copy throw. Reply 25 expects header 08 07.
     */
    @Override
    public void addCard(byte[] entranceUniqueId, byte[] addCardKey, InnerAddCardCallback callback) {
        if (DBG) Log.i(TAG, "addCard:发卡");
        mInnerAddCardCallback = callback;
        mGetEntranceUniqueId = entranceUniqueId;
        if (isAuthFinish) {
            addCard();
            mCommandType = 25;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(addCardKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 125;
    }

    /**
     * Sends the fixed clear-card command, after a type 0x02 check if needed. Reply 26 expects
     * header 08 06.
     */
    @Override
    public void clearCard(byte[] clearCardKey, InnerClearCardCallback callback) {
        if (DBG) Log.i(TAG, "clearCard:清空卡");
        mInnerClearCardCallback = callback;
        if (isAuthFinish) {
            clearCard();
            mCommandType = 26;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(clearCardKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 126;
    }

    /**
     * Only registers the listener and sends nothing. The callback fires from the fff3 branch of
     * parseResponse whenever an 08-family status report arrives, whatever mCommandType holds at
     * the time.
     */
    @Override
    public void cardStatus(byte[] cardStatusKey, InnerCardStatusCallback callback) {
        if (DBG) Log.i(TAG, "cardStatus:卡状态");
        mInnerCardStatusCallback = callback;
    }

    /**
     * Sets how long the lock stays open, in seconds. time is kept in durationTime for replay, and
     * duration1s() sends only its low 8 bits, so 300 goes out as 44. The key is both the type 0x01
     * permission key and 8 bytes copied into the packet, so it needs at least 8 bytes. Reply 27
     * expects header 07 05.
     */
    @Override
    public void openLockDuration1S(long time, byte[] openLockDurationKey, InnerOpenLockDurationTimeCallback callback) {
        if (DBG) Log.i(TAG, "openLockDuration1S:开锁持续时间1s");
        mInnerOpenLockDurationTimeCallback = callback;
        mOpenLockDurationTime = openLockDurationKey;
        durationTime = time;
        if (isAuthFinish) {
            duration1s(time);
            mCommandType = 27;
        } else {
            //密码
            byte permissionType = 0x01;
            sendBytes(mCommandUtils.checkPermission(openLockDurationKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 127;
    }

    /**
     * 100 ms variant. It stores the same fields, but duration100ms() sends only header 07 07 and
     * the truncated time byte, without the key. Reply 28 expects 07 07 and shares
     * mInnerOpenLockDurationTimeCallback with the 1 s variant.
     */
    @Override
    public void openLockDuration100MS(long time, byte[] openLockDurationKey, InnerOpenLockDurationTimeCallback callback) {
        if (DBG) Log.i(TAG, "openLockDuration100mS:开锁持续时间100ms");
        mInnerOpenLockDurationTimeCallback = callback;
        mOpenLockDurationTime = openLockDurationKey;
        durationTime = time;
        if (isAuthFinish) {
            duration100ms(time);
            mCommandType = 28;
        } else {
            //密码
            byte permissionType = 0x01;
            sendBytes(mCommandUtils.checkPermission(openLockDurationKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 128;
    }

    /**
     * Changes the address number, kept in locationCode for replay. The helper writes all 32 bits
     * big-endian, so 258 goes out as 00 00 01 02. The permission type is 0x01, and reply 29
     * expects header 07 08.
     */
    @Override
    public void locationCode(int location, byte[] locationCodeKey, InnerLocationCodeCallback callback) {
        if (DBG) Log.i(TAG, "locationCode:修改地址编号");
        locationCode = location;
        mInnerLocationCodeCallback = callback;
        if (isAuthFinish) {
            locationCode(location);
            mCommandType = 29;
        } else {
            //密码
            byte permissionType = 0x01;
            sendBytes(mCommandUtils.checkPermission(locationCodeKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 129;
    }

    /**
     * Restarts the lock with a fixed SunConstant command after a type 0x01 check if needed. Reply
     * 30 expects header 07 0B.
     */
    @Override
    public void reset(byte[] resetKey, InnerResetCallback callback) {
        if (DBG) Log.i(TAG, "reset:重启");
        mInnerResetCallback = callback;
        if (isAuthFinish) {
            reset();
            mCommandType = 30;
        } else {
            //密码
            byte permissionType = 0x01;
            sendBytes(mCommandUtils.checkPermission(resetKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 130;
    }

    /**
     * Reads the address code, the hardware and software versions and the battery level, decoded in
     * reply 31 under header F5 01. Like addLockAdmin, it picks permission type 0x03 for
     * SunConstant.BIND_DEVICE_PSD and 0x01 for any other key.
     */
    @Override
    public void getLockInfo(byte[] lockInfoKey, InnerGetLockInfoCallback callback) {
        if (DBG) Log.i(TAG, "getLockInfo:获取锁设备信息");
        mInnerGetLockInfoCallback = callback;
        if (isAuthFinish) {
            getLockInfo();
            mCommandType = 31;
        } else {
            //密码或管理员密码
            if (lockInfoKey.equals(SunConstant.BIND_DEVICE_PSD)) {
                byte permissionType = 0x03;
                sendBytes(mCommandUtils.checkPermission(lockInfoKey, permissionType), mWriteCharacteristic);
            } else {
                byte permissionType = 0x01;
                sendBytes(mCommandUtils.checkPermission(lockInfoKey, permissionType), mWriteCharacteristic);
            }
            mCommandType = 10;
        }
        mMinorCommandType = 131;
    }

    /**
     * Reads four status bytes, decoded in reply 32 under header F5 02. Each is reported as an
     * unsigned value from 0 to 255, and all four are 0 on any error.
     */
    @Override
    public void getLockState(byte[] lockStateKey, InnerGetLockStateCallback callback) {
        if (DBG) Log.i(TAG, "getLockState:获取锁设备状态");
        mInnerGetLockStateCallback = callback;
        if (isAuthFinish) {
            getLockState();
            mCommandType = 32;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(lockStateKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 132;
    }

    /**
     * Toggles normal-open mode. b is kept in isNormalOpen so a replay sends the same flag, encoded
     * as byte 01 or 00 after header F5 03. Reply 33 expects that same header.
     */
    @Override
    public void changeNormalOpen(boolean b, byte[] changeNormalOpenKey, InnerChangeNormalOpenCallback callback) {
        if (DBG) Log.i(TAG, "changeNormalOpen:激活/取消常开");
        isNormalOpen = b;
        mInnerChangeNormalOpenCallback = callback;
        if (isAuthFinish) {
            changeNormalOpen(b);
            mCommandType = 33;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeNormalOpenKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 133;
    }

    /**
     * Toggles the app electronic lock. The flag is kept in isOpenElectronicLock and goes out as 01
     * or 00 after header F5 04. Reply 34 expects F5 04.
     */
    @Override
    public void changeElectronicLock(boolean b, byte[] changeElectronicLockKey, InnerChangeElectronicLockCallback callback) {
        if (DBG) Log.i(TAG, "changeElectronicReverseLock:激活/取消app电子锁定");
        isOpenElectronicLock = b;
        mInnerChangeElectronicLockCallback = callback;
        if (isAuthFinish) {
            changeElectronicLock(b);
            mCommandType = 34;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeElectronicLockKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 134;
    }

    /**
     * Toggles the unlock tone. The flag is kept in isOpenUnlockWarningTone and goes out as 01 or
     * 00 after header F5 05. Reply 35 expects F5 05.
     */
    @Override
    public void changeOpenTone(boolean b, byte[] changeOpenToneKey, InnerChangeOpenToneCallback callback) {
        if (DBG) Log.i(TAG, "changeOpenTone:设置开锁提示音");
        isOpenUnlockWarningTone = b;
        mInnerChangeOpenToneCallback = callback;
        if (isAuthFinish) {
            changeOpenTone(b);
            mCommandType = 35;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeOpenToneKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 135;
    }

    /**
     * Changes the lock's use state. state is sent as one byte after F5 06, so only its low 8 bits
     * reach the lock: 257 goes out as 01. Reply 36 expects F5 06.
     */
    @Override
    public void changeLockUseState(int state, byte[] changeLockUseStateKey, InnerChangeLockUseStateCallback callback) {
        if (DBG) Log.i(TAG, "changeLockUseState:修改锁的使用状态");
        deviceUseState = state;
        mInnerChangeLockUseStateCallback = callback;
        if (isAuthFinish) {
            changeLockUseState(state);
            mCommandType = 36;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeLockUseStateKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 136;
    }

    /**
     * Toggles the anti-pry alarm. It uses codes 47 and 147 and header F5 12, and the flag is kept
     * in isOpenAntiLockAlarm for replay.
     */
    @Override
    public void changeAntiLockAlarm(boolean b, byte[] changeAntiLockAlarmKey, InnerChangeAntiLockAlarmCallback callback) {
        if (DBG) Log.i(TAG, "changeAntiLockAlarm:打开/关闭防撬报警");
        isOpenAntiLockAlarm = b;
        mInnerChangeAntiLockAlarmCallback = callback;
        if (isAuthFinish) {
            changeAntiLockAlarm(b);
            mCommandType = 47;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeAntiLockAlarmKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 147;
    }

    /**
     * Adds a password key. All four arguments go into fields so the case-137 replay rebuilds the
     * same packet. The permission type depends on admin. An admin key needs 0x03 for the bind
     * constant or 0x01 otherwise, and an ordinary key uses 0x02. On success, reply 37 (F5 07)
     * hands byte 3, read unsigned, to the callback.
     */
    @Override
    public void addLockPassword(boolean admin, boolean electronicReverse, boolean timelinessKey, String password, byte[] addLockPasswordKey, InnerAddLockPasswordCallback callback) {
        if (DBG) Log.i(TAG, "addLockPassword:添加密码");
        isAdmin = admin;
        isElectronicReverse = electronicReverse;
        isTimelinessKey = timelinessKey;
        mPassword = password;
        mInnerAddLockPasswordCallback = callback;
        if (isAuthFinish) {
            addLockPassword(admin, electronicReverse, timelinessKey, password);
            mCommandType = 37;
        } else {
            //密码
            if (admin) {
                if (addLockPasswordKey.equals(SunConstant.BIND_DEVICE_PSD)) {
                    byte permissionType = 0x03;
                    sendBytes(mCommandUtils.checkPermission(addLockPasswordKey, permissionType), mWriteCharacteristic);
                } else {
                    byte permissionType = 0x01;
                    sendBytes(mCommandUtils.checkPermission(addLockPasswordKey, permissionType), mWriteCharacteristic);
                }
            } else {
                byte permissionType = 0x02;
                sendBytes(mCommandUtils.checkPermission(addLockPasswordKey, permissionType), mWriteCharacteristic);
            }
            mCommandType = 10;
        }
        mMinorCommandType = 137;
    }

    /**
     * Enters card-adding mode when b is true and leaves it when b is false. The three attribute
     * flags are stored next to isAddCardMode because the replay passes all four. They only matter
     * on entry, since leaving sends FF in place of the attribute byte. Reply 38 expects F5 08.
     */
    @Override
    public void changeAddCardMode(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey, byte[] changeAddCardModeKey, InnerChangeAddCardModeCallback callback) {
        if (DBG) Log.i(TAG, "changeAddCardMode:进入/退出添加卡模式");
        isAddCardMode = b;
        isAdmin = admin;
        isElectronicReverse = electronicReverse;
        isTimelinessKey = timelinessKey;
        mInnerChangeAddCardModeCallback = callback;
        if (isAuthFinish) {
            changeCardMode(b, admin, electronicReverse, timelinessKey);
            mCommandType = 38;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeAddCardModeKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 138;
    }

    /**
     * Enters or leaves fingerprint management. It uses the same flags and packet shape as
     * changeAddCardMode with header F5 09. On success, reply 39 hands byte 3, read unsigned, to
     * the callback, and 0 on error.
     */
    @Override
    public void changeAddFingerprintManagement(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey, byte[] changeAddFingerprintManagementKey, InnerChangeAddFingerprintManagementCallback callback) {
        if (DBG) Log.i(TAG, "changeAddFingerprintManagement:进入/退出添加指纹管理");
        isFingerprintManagement = b;
        isAdmin = admin;
        isElectronicReverse = electronicReverse;
        isTimelinessKey = timelinessKey;
        mInnerChangeAddFingerprintManagementCallback = callback;
        if (isAuthFinish) {
            changeAddFingerprintManagement(b, admin, electronicReverse, timelinessKey);
            mCommandType = 39;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changeAddFingerprintManagementKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 139;
    }

    /**
     * Deletes one key. The number and type go out as single bytes after F5 0A and are kept in
     * keyCode and keyType for replay. changePassword and getKeyInfo write these same fields, so
     * the latest of those calls decides what a replay sends. Reply 40 expects F5 0A.
     */
    @Override
    public void deleteKey(int number, int type, byte[] deleteKeyKey, InnerDeleteKeyCallback callback) {
        if (DBG) Log.i(TAG, "deleteKey:删除钥匙");
        keyCode = number;
        keyType = type;
        mInnerDeleteKeyCallback = callback;
        if (isAuthFinish) {
            deleteKey(number, type);
            mCommandType = 40;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(deleteKeyKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 140;
    }

    /**
     * Reads key counts. Reply 41 (F5 0B) reports bytes 3, 4 and 5, read unsigned, as the card,
     * fingerprint and password counts, and all zero on error.
     */
    @Override
    public void getKeyCount(byte[] getKeyCountKey, InnerGetKeyCountCallback callback) {
        if (DBG) Log.i(TAG, "getKeyCount:获取钥匙数量");
        mInnerGetKeyCountCallback = callback;
        if (isAuthFinish) {
            getKeyCount();
            mCommandType = 41;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(getKeyCountKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 141;
    }

    /**
     * Pages through the keys of one type. The type, start position and count each go out as one
     * byte after F5 0C. selectCount is read again when reply 42 arrives, to cap how many entries
     * are decoded, so another getKeyInfo call before that reply changes the cap.
     */
    @Override
    public void getKeyInfo(int type, int orderData, int countData, byte[] getKeyInfoKey, InnerGetKeyInfoCallback callback) {
        if (DBG) Log.i(TAG, "getKeyInfo:获取钥匙详细信息");
        keyType = type;
        startOrder = orderData;
        selectCount = countData;
        mInnerGetKeyInfoCallback = callback;
        if (isAuthFinish) {
            getKeyInfo(type, orderData, countData);
            mCommandType = 42;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(getKeyInfoKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 142;
    }

    /**
     * Restores factory settings after a type 0x02 check if needed. The packet carries a fixed byte
     * sequence after header F5 0D, and reply 43 expects F5 0D.
     */
    @Override
    public void restoreFactorySetting(byte[] restoreFactorySettingKey, InnerRestoreFactorySettingCallback callback) {
        if (DBG) Log.i(TAG, "restoreFactorySetting:恢复出厂设置");
        mInnerRestoreFactorySettingCallback = callback;
        if (isAuthFinish) {
            restoreFactorySetting();
            mCommandType = 43;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(restoreFactorySettingKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 143;
    }

    /**
     * Changes a password key. All three values are kept for replay. The helper lays out keyCode,
     * then the old and the new password as six bytes each, which fills the 15-byte packet exactly.
     * newPassword must not be null, because it is wrapped in a StringBuffer. Reply 46 expects F5
     * 11.
     */
    @Override
    public void changePassword(int keyCode, String originalPassword, String newPassword, byte[] changePasswordKey, InnerChangePasswordCallback callback) {
        if (DBG) Log.i(TAG, "changePassword:修改密码");
        this.keyCode = keyCode;
        this.originalPassword = originalPassword;
        this.newPassword = newPassword;
        mInnerChangePasswordCallback = callback;
        if (isAuthFinish) {
            changePassword(keyCode, originalPassword, newPassword);
            mCommandType = 46;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(changePasswordKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 146;
    }

    /**
     * Only registers the listener for F5 0F fingerprint reports on fff3. Nothing is sent.
     */
    @Override
    public void addFingerprintNotify(InnerAddFingerprintNotifyCallback callback) {
        if (DBG) Log.i(TAG, "addFingerprintNotify:添加指纹通知");
        mInnerAddFingerprintNotifyCallback = callback;
    }

    /**
     * Only registers the listener for F5 10 card reports on fff3. Nothing is sent.
     */
    @Override
    public void addCardNotify(InnerAddCardNotifyCallback callback) {
        if (DBG) Log.i(TAG, "addCardNotify:添加卡通知");
        mInnerAddCardNotifyCallback = callback;
    }

    /**
     * Acknowledges the last saved report by echoing the 12 bytes in mCommandData. If no
     * fingerprint, card or gateway report has been saved yet, that field is null and
     * messageConfirm() throws NullPointerException in System.arraycopy. Reply 44 expects F5 0E.
     */
    @Override
    public void messageConfirm(byte[] messageConfirmKey, InnerMessageConfirmCallback callback) {
        if (DBG) Log.i(TAG, "messageConfirm:app收到通知消息的确认");
        mInnerMessageConfirmCallback = callback;
        if (isAuthFinish) {
            messageConfirm();
            mCommandType = 44;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(messageConfirmKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 144;
    }

    /**
     * Sets the disconnect time as one byte after header 07 04. It shares that header and
     * mInnerUpdateTimeCallback with the 10 s and 240 s commands. Its reply, 45, is therefore told
     * apart from replies 23 and 24 only by mCommandType.
     */
    @Override
    public void updateTime(int time, byte[] updateTimeKey, InnerUpdateTimeCallback callback) {
        if (DBG) Log.i(TAG, "updateTime:修改断开连接时间");
        updateTime = time;
        mInnerUpdateTimeCallback = callback;
        if (isAuthFinish) {
            updateTime(time);
            mCommandType = 45;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(updateTimeKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 145;
    }

    /**
     * Lets the lock be added by a gateway for addGatewayTime. The value is kept for replay and
     * sent as one byte after F5 13, so only its low 8 bits count. Reply 48 expects F5 13.
     */
    @Override
    public void enableAddGateway(int addGatewayTime, byte[] enableAddGatewayKey, InnerEnableAddGatewayCallback callback) {
        if (DBG) Log.i(TAG, "enableAddGateway:使设备进入可被网关添加模式");
        this.addGatewayTime = addGatewayTime;
        mInnerEnableAddGatewayCallback = callback;
        if (isAuthFinish) {
            enableAddGateway(addGatewayTime);
            mCommandType = 48;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(enableAddGatewayKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 148;
    }

    /**
     * Starts a gateway search for searchTime. The value is sent as one byte after F5 14, and reply
     * 49 expects F5 14.
     */
    @Override
    public void enableGatewaySearch(int searchTime, byte[] enableGatewaySearchKey, InnerEnableGatewaySearchCallback callback) {
        if (DBG) Log.i(TAG, "enableGatewaySearch:使网关进入搜索状态");
        searchGatewayTime = searchTime;
        mInnerEnableGatewaySearchCallback = callback;
        if (isAuthFinish) {
            enableGatewaySearch(searchTime);
            mCommandType = 49;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(enableGatewaySearchKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 149;
    }

    /**
     * 添加网关日志
     */
    @Override
    public void addGatewayLog(InnerAddGatewayLogCallback callback) {
        // Only registers the listener for F5 15 gateway reports on fff3. Nothing is sent.
        if (DBG) Log.i(TAG, "addGatewayLog:网关绑定日志");
        mInnerAddGatewayLogCallback = callback;
    }

    /**
     * Initialises a second-generation card. The arguments are stored for replay. The helper packs
     * the operation type, NFCID big-endian, the sector count and a 40-entry sector bitmap into
     * bytes 2 to 12. On success, reply 50 (08 0A) hands byte 3, read unsigned, to the callback.
     */
    @Override
    public void initCardV2(int operationType, int NFCID, int keySectorsV1, int[] keySectionV1, byte[] initializationKey, InnerInitCardV2Callback callback) {
        if (DBG) Log.i(TAG, "initCardV2:初始化二代卡");
        this.cardOperationType = operationType;
        this.NFCID = NFCID;
        this.keySectorsV1 = keySectorsV1;
        this.keySection = keySectionV1;
        mInnerInitCardV2Callback = callback;
        if (isAuthFinish) {
            initCardV2(operationType, NFCID, keySectorsV1, keySectionV1);
            mCommandType = 50;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(initializationKey, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 150;
    }

    /**
     * Clears the second-generation keys with a fixed SunConstant command. Reply 51 expects header
     * 08 0B.
     */
    @Override
    public void clearCardV2(byte[] clearCardV2, InnerClearCardV2Callback callback) {
        if (DBG) Log.i(TAG, "clearCardV2:清空二代钥匙");
        mInnerClearCardV2Callback = callback;
        if (isAuthFinish) {
            clearCardV2();
            mCommandType = 51;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(clearCardV2, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 151;
    }

    /**
     * Writes one group of a 16-byte key record. data is kept in mV2KeyV0Data for replay. Group 1
     * carries record bytes 0 to 11 and group 2 carries bytes 12 to 15, so a full record takes two
     * calls, one per group. Each call waits for its own reply 52 (08 0C) before the next may
     * start.
     */
    @Override
    public void addCardV2KeyV0(int group, V2KeyV0Data data, byte[] addCardV2KeyV0, InnerAddCardV2KeyV0Callback callback) {
        if (DBG) Log.i(TAG, "addV2KeyV0:添加二代钥匙(版本0)");
        this.group = group;
        mV2KeyV0Data = data;
        mInnerAddCardV2KeyV0Callback = callback;
        if (isAuthFinish) {
            addCardV2KeyV0(group, data);
            mCommandType = 52;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(addCardV2KeyV0, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 152;
    }

    /**
     * Reads one key record by index. The index goes out as one byte after 08 0E, and reply 53
     * unpacks the record.
     */
    @Override
    public void readCardV2KeyV0ByIndex(int index, byte[] addCardV2KeyV0ByIndex, InnerReadCardV2KeyV0ByIndexCallback callback) {
        if (DBG) Log.i(TAG, "readCardV2KeyV0ByIndex:通过索引读取二代钥匙(版本0)");
        this.index = index;
        mInnerReadCardV2KeyV0ByIndexCallback = callback;
        if (isAuthFinish) {
            readCardV2KeyV0ByIndex(index);
            mCommandType = 53;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(addCardV2KeyV0ByIndex, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 153;
    }

    /**
     * Reads a key record by card id. NFCID goes out big-endian in bytes 2 to 5 with NFCGroup in
     * byte 6, and reply 54 (08 0F) unpacks the record.
     */
    @Override
    public void readCardV2KeyV0ByNFCID(int NFCID, int NFCGroup, byte[] addCardV2KeyV0ByIndex, InnerReadCardV2KeyV0ByNFCIDCallback callback) {
        if (DBG) Log.i(TAG, "readCardV2KeyV0ByNFCID:通过NFCID读取二代钥匙(版本0)");
        this.NFCID = NFCID;
        this.NFC_group = NFCGroup;
        mInnerReadCardV2KeyV0ByNFCIDCallback = callback;
        if (isAuthFinish) {
            readCardV2KeyV0ByNFCID(NFCID, NFCGroup);
            mCommandType = 54;
        } else {
            //密码
            byte permissionType = 0x02;
            sendBytes(mCommandUtils.checkPermission(addCardV2KeyV0ByIndex, permissionType), mWriteCharacteristic);
            mCommandType = 10;
        }
        mMinorCommandType = 154;
    }

    /**
     * Entry point for every notification. An fff2 reply is decoded with mTypeAesKey by
     * parseCommandData and checked by checkData before any field is read. Its meaning comes only
     * from mCommandType, so an unrelated packet is decoded as whatever reply is awaited. An fff3
     * packet is read as received, and only when it is exactly 20 bytes long. Packets from any
     * other characteristic are ignored.
     */
    @Override
    public void parseResponse(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (DBG) SunUtils.printHexString("蓝牙返回", data);
        if (characteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            switch (mCommandType) {
                //身份校验返回
                case 10:
                    // isAuthFinish is set before the result is known. The failure branch below
                    // clears it again, so only a good reply leaves later calls on the direct path.
                    // disconnect() is the only other method that clears it.
                    isAuthFinish = true;
                    if (DBG) Log.i(TAG, "parseResponse: 收到验证身份的回调");
                    int accessConfirm = mCommandUtils.isAccessConfirm(data);
                    // Success needs both a 20-byte packet and a result of 0 from isAccessConfirm.
                    // Any other outcome runs the failure branch with accessConfirm as the reported
                    // code.
                    if (data.length == 20 && accessConfirm == 0) {
                        // The key taken from this reply is used for every command built and every
                        // fff2 reply decoded until the next permission reply replaces it.
                        mTypeAesKey = mCommandUtils.parseAesKey(data);
                        //进行下一步操作
                        switch (mMinorCommandType) {
                            // Each case replays the pending operation from the fields its public
                            // method stored. It then sets the reply code that the next fff2 packet
                            // will be decoded under.
                            case 110:
                                addAdmin();
                                mCommandType = 11;
                                break;
                            case 115:
                                calibrateTime();
                                mCommandType = 17;
                                break;
                            case 116:
                                getBattery();
                                mCommandType = 18;
                                break;
                            case 119:
                                unlock();
                                mCommandType = 19;
                                break;
                            case 120:
                                unlock();
                                mCommandType = 20;
                                break;
                            case 121:
                                requestEntryCardReaderMode();
                                mCommandType = 21;
                                break;
                            case 122:
                                respondEntryCardReaderMode();
                                mCommandType = 22;
                                break;
                            case 123:
                                second10();
                                mCommandType = 23;
                                break;
                            case 124:
                                second240();
                                mCommandType = 24;
                                break;
                            case 125:
                                addCard();
                                mCommandType = 25;
                                break;
                            case 126:
                                clearCard();
                                mCommandType = 26;
                                break;
                            case 127:
                                duration1s(durationTime);
                                mCommandType = 27;
                                break;
                            case 128:
                                duration100ms(durationTime);
                                mCommandType = 28;
                                break;
                            case 129:
                                locationCode(locationCode);
                                mCommandType = 29;
                                break;
                            case 130:
                                reset();
                                mCommandType = 30;
                                break;
                            case 131:
                                getLockInfo();
                                mCommandType = 31;
                                break;
                            case 132:
                                getLockState();
                                mCommandType = 32;
                                break;
                            case 133:
                                changeNormalOpen(isNormalOpen);
                                mCommandType = 33;
                                break;
                            case 134:
                                changeElectronicLock(isOpenElectronicLock);
                                mCommandType = 34;
                                break;
                            case 135:
                                changeOpenTone(isOpenUnlockWarningTone);
                                mCommandType = 35;
                                break;
                            case 136:
                                changeLockUseState(deviceUseState);
                                mCommandType = 36;
                                break;
                            case 137:
                                addLockPassword(isAdmin, isElectronicReverse, isTimelinessKey, mPassword);
                                mCommandType = 37;
                                break;
                            case 138:
                                changeCardMode(isAddCardMode, isAdmin, isElectronicReverse, isTimelinessKey);
                                mCommandType = 38;
                                break;
                            case 139:
                                changeAddFingerprintManagement(isFingerprintManagement, isAdmin, isElectronicReverse, isTimelinessKey);
                                mCommandType = 39;
                                break;
                            case 140:
                                deleteKey(keyCode, keyType);
                                mCommandType = 40;
                                break;
                            case 141:
                                getKeyCount();
                                mCommandType = 41;
                                break;
                            case 142:
                                getKeyInfo(keyType, startOrder, selectCount);
                                mCommandType = 42;
                                break;
                            case 143:
                                restoreFactorySetting();
                                mCommandType = 43;
                                break;
                            case 144:
                                messageConfirm();
                                mCommandType = 44;
                                break;
                            case 145:
                                updateTime(updateTime);
                                mCommandType = 45;
                                break;
                            case 146:
                                changePassword(keyCode, originalPassword, newPassword);
                                mCommandType = 46;
                                break;
                            case 147:
                                changeAntiLockAlarm(isOpenAntiLockAlarm);
                                mCommandType = 47;
                                break;
                            case 148:
                                enableAddGateway(addGatewayTime);
                                mCommandType = 48;
                                break;
                            case 149:
                                enableGatewaySearch(searchGatewayTime);
                                mCommandType = 49;
                                break;
                            case 150:
                                initCardV2(cardOperationType, NFCID, keySectorsV1, keySection);
                                mCommandType = 50;
                                break;
                            case 151:
                                clearCardV2();
                                mCommandType = 51;
                                break;
                            case 152:
                                addCardV2KeyV0(group, mV2KeyV0Data);
                                mCommandType = 52;
                                break;
                            case 153:
                                readCardV2KeyV0ByIndex(index);
                                mCommandType = 53;
                                break;
                            case 154:
                                readCardV2KeyV0ByNFCID(NFCID, NFC_group);
                                mCommandType = 54;
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Each pending code reports accessConfirm and its message, with neutral
                        // placeholders (null, 0, -1 or empty strings) for the result values.
                        // mCommandType stays 10, so the next fff2 packet is again treated as a
                        // permission reply.
                        if (DBG) Log.i(TAG, "parseResponse: 身份验证失败");
                        isAuthFinish = false;
                        //验证失败
                        switch (mMinorCommandType) {
                            // 添加管理员
                            case 110:
                                if (mInnerAddAdminCallback != null) {
                                    mInnerAddAdminCallback.addAdminCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), "", "", null, "", -1);
                                }
                                break;
                            //校准时间
                            case 115:
                                if (mInnerCalibrateTimeCallback != null) {
                                    mInnerCalibrateTimeCallback.CalibrateTime(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //获取电量
                            case 116:
                                if (mInnerGetBatteryCallback != null) {
                                    mInnerGetBatteryCallback.getBattery(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), -1);
                                }
                                break;
                            //普通用户开锁
                            case 120:
                                if (mInnerUserUnlockCallback != null) {
                                    mInnerUserUnlockCallback.userUnlockCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0);
                                }
                                break;
                            //请求进入读卡器模式
                            case 121:
                                if (mInnerRequestEntryCardReaderModeCallback != null) {
                                    mInnerRequestEntryCardReaderModeCallback.requestEntryCardReaderModeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), null);
                                }
                                break;
                            //验证读卡器模式
                            case 122:
                                if (mInnerRespondEntryCardReaderModeCallback != null) {
                                    mInnerRespondEntryCardReaderModeCallback.respondEntryCardReaderModeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //修改时间10s/240s
                            case 123:
                            case 124:
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //发卡
                            case 125:
                                if (mInnerAddCardCallback != null) {
                                    mInnerAddCardCallback.addCardCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //清空卡
                            case 126:
                                if (mInnerClearCardCallback != null) {
                                    mInnerClearCardCallback.clearCardCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //开锁持续时间1S
                            case 127:
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //开锁持续时间100ms
                            case 128:
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //修改地址编号
                            case 129:
                                if (mInnerLocationCodeCallback != null) {
                                    mInnerLocationCodeCallback.locationCodeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //重启
                            case 130:
                                if (mInnerResetCallback != null) {
                                    mInnerResetCallback.resetCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //获取锁设备信息
                            case 131:
                                if (mInnerGetLockInfoCallback != null) {
                                    mInnerGetLockInfoCallback.getLockInfoCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0, null, null, 0);
                                }
                                break;
                            //获取锁设备状态
                            case 132:
                                if (mInnerGetLockStateCallback != null) {
                                    mInnerGetLockStateCallback.getLockStateCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0, 0, 0, 0);
                                }
                                break;
                            //激活/取消常开
                            case 133:
                                if (mInnerChangeNormalOpenCallback != null) {
                                    mInnerChangeNormalOpenCallback.changeNormalOpenCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //激活/取消app电子锁定
                            case 134:
                                if (mInnerChangeElectronicLockCallback != null) {
                                    mInnerChangeElectronicLockCallback.changeElectronicLockCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //设置开锁提示音
                            case 135:
                                if (mInnerChangeOpenToneCallback != null) {
                                    mInnerChangeOpenToneCallback.changeOpenToneCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //修改锁的使用状态
                            case 136:
                                if (mInnerChangeLockUseStateCallback != null) {
                                    mInnerChangeLockUseStateCallback.changeLockUseStateCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //添加密码
                            case 137:
                                if (mInnerAddLockPasswordCallback != null) {
                                    mInnerAddLockPasswordCallback.addLockPasswordCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0);
                                }
                                break;
                            //进入/退出添加卡模式
                            case 138:
                                if (mInnerChangeAddCardModeCallback != null) {
                                    mInnerChangeAddCardModeCallback.changeAddCardModeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //进入/退出添加指纹管理
                            case 139:
                                if (mInnerChangeAddFingerprintManagementCallback != null) {
                                    mInnerChangeAddFingerprintManagementCallback.changeAddFingerprintManagementCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0);
                                }
                                break;
                            //删除钥匙
                            case 140:
                                if (mInnerDeleteKeyCallback != null) {
                                    mInnerDeleteKeyCallback.deleteKeyCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //获取钥匙数量
                            case 141:
                                if (mInnerGetKeyCountCallback != null) {
                                    mInnerGetKeyCountCallback.getKeyCountCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0, 0, 0);
                                }
                                break;
                            //获取钥匙信息
                            case 142:
                                if (mInnerGetKeyInfoCallback != null) {
                                    mInnerGetKeyInfoCallback.getKeyInfoCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0, null);
                                }
                                break;
                            //恢复出厂设置
                            case 143:
                                if (mInnerRestoreFactorySettingCallback != null) {
                                    mInnerRestoreFactorySettingCallback.restoreFactorySettingCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //响应通知消息
                            case 144:
                                if (mInnerMessageConfirmCallback != null) {
                                    mInnerMessageConfirmCallback.messageConfirmCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //修改断开的时间
                            case 145:
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //修改密码
                            case 146:
                                if (mInnerChangePasswordCallback != null) {
                                    mInnerChangePasswordCallback.changePasswordCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //打开/关闭防撬报警
                            case 147:
                                if (mInnerChangeAntiLockAlarmCallback != null) {
                                    mInnerChangeAntiLockAlarmCallback.changeAntiLockAlarmCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //使设备进入可被网关添加模式
                            case 148:
                                if (mInnerEnableAddGatewayCallback != null) {
                                    mInnerEnableAddGatewayCallback.enableAddGatewayCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //使网关进入搜索状态
                            case 149:
                                if (mInnerEnableGatewaySearchCallback != null) {
                                    mInnerEnableGatewaySearchCallback.enableGatewaySearchCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //初始化二代卡
                            case 150:
                                if (mInnerInitCardV2Callback != null) {
                                    mInnerInitCardV2Callback.initCardV2Callback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), 0);
                                }
                                break;
                            //清空二代钥匙
                            case 151:
                                if (mInnerClearCardV2Callback != null) {
                                    mInnerClearCardV2Callback.clearCardV2Callback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //添加二代钥匙（版本0）
                            case 152:
                                if (mInnerAddCardV2KeyV0Callback != null) {
                                    mInnerAddCardV2KeyV0Callback.addCardV2KeyV0Callback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm));
                                }
                                break;
                            //通过索引读取二代钥匙（版本0）
                            case 153:
                                if (mInnerReadCardV2KeyV0ByIndexCallback != null) {
                                    mInnerReadCardV2KeyV0ByIndexCallback.readCardV2KeyV0ByIndex(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), null);
                                }
                                break;
                            //通过NFCID读取二代钥匙（版本0）
                            case 154:
                                if (mInnerReadCardV2KeyV0ByNFCIDCallback != null) {
                                    mInnerReadCardV2KeyV0ByNFCIDCallback.readCardV2KeyV0ByNFCIDCallback(accessConfirm, GetErrorStringUtils.getErrorMsg(accessConfirm), null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                //添加管理员回调
                case 11:
                    if (DBG) Log.i(TAG, "parseResponse: 收到添加管理员之后的回调");
                    // Reply to the add-admin command, decoded with the session key.
                    byte[] parseData = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseData);
                    // Unlike the other replies, a failed check here is reported, with -115 through
                    // sendErrorCallback, which acts while mCommandType is 11, 117 or 118.
                    if (mCommandUtils.checkData(data, parseData)) {
                        if (DBG) Log.i(TAG, "check 成功");
                        // Only a 02 01 header is acted on. Any other header that passes checkData
                        // reports nothing.
                        if (parseData[0] == (byte) 0x02 && parseData[1] == (byte) 0x01) {
                            // The status byte, read unsigned, must be at most 16. A byte of 0x05
                            // passes, while 0x80 (128) takes the -100 branch. The same byte is
                            // later reported as the callback's last argument.
                            if ((parseData[2] & 0xff) <= 16) {
                                if (DBG) Log.i(TAG, "绑定成功");
                                //增加密钥协商流程
                                if (isPassword) {
                                    //密码绑定
                                    method1();
                                    // A password bind continues with key negotiation. method1 is
                                    // queued first, and then the key from this reply and the whole
                                    // decoded reply are saved for the final callback in case 118.
                                    // Setting 117 afterwards routes the next reply to the first
                                    // negotiation case.
                                    mAddAdminAesKey = mCommandUtils.getAesKey(data, parseData);
                                    mDesNum = parseData;
                                    mCommandType = 117;
                                } else {
                                    // A non-password bind reports success and the key at once,
                                    // then calls calibrateTime(). That call sets mCommandType to
                                    // 17, so the lock's next reply is decoded as a time reply for
                                    // mInnerCalibrateTimeCallback, whatever listener that slot
                                    // holds.
                                    if (mInnerAddAdminCallback != null) {
                                        mInnerAddAdminCallback.addAdminCallback(0, GetErrorStringUtils.getErrorMsg(0), "",
                                                "", mCommandUtils.getAesKey(data, parseData), "", parseData[2]);
                                    }
                                    //app->锁 对时
                                    calibrateTime();
                                }
                            } else {
                                //认证异常
                                sendErrorCallback(-100);
                                if (DBG) Log.i(TAG, "绑定失败");
                            }
                        }
                    } else {
                        //校验失败
                        sendErrorCallback(-115);
                    }
                    break;
                //对时回调
                case 17:
                    if (DBG) Log.i(TAG, "parseResponse: 收到校验时间的回调");
                    // Cases 17 to 54 share one shape. They decode, run checkData, match the two
                    // header bytes expected for the command, then read byte 2 as status, where 0
                    // means success and anything else goes through getErrorCode. A reply that
                    // fails checkData or has another header fires no callback and leaves
                    // mCommandType unchanged.
                    byte[] parseDataTime = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataTime);
                    if (mCommandUtils.checkData(data, parseDataTime)) {
                        if (DBG) Log.i(TAG, "check 成功");
                        if (parseDataTime[0] == (byte) 0x03 && parseDataTime[1] == (byte) 0x01) {
                            if (parseDataTime[2] == (byte) 0x00) {
                                if (mInnerCalibrateTimeCallback != null) {
                                    mInnerCalibrateTimeCallback.CalibrateTime(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerCalibrateTimeCallback != null) {
                                    mInnerCalibrateTimeCallback.CalibrateTime(getErrorCode(parseDataTime[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataTime[2])));
                                }
                            }
                        }
                    }
                    break;
                //获取电量回调
                case 18:
                    if (DBG) Log.i(TAG, "parseResponse: 收到获取电量的回调");
                    // Battery reply. Header 01 04 with status 0 reports byte 3 as the level, and
                    // an error reports -1.
                    byte[] parseDataBattery = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataBattery);
                    if (mCommandUtils.checkData(data, parseDataBattery)) {
                        if (DBG) Log.i(TAG, "check 成功");
                        if (parseDataBattery[0] == (byte) 0x01 && parseDataBattery[1] == (byte) 0x04) {
                            if (parseDataBattery[2] == (byte) 0x00) {
                                if (mInnerGetBatteryCallback != null) {
                                    mInnerGetBatteryCallback.getBattery(0, GetErrorStringUtils.getErrorMsg(0), parseDataBattery[3]);
                                }
                            } else {
                                if (mInnerGetBatteryCallback != null) {
                                    mInnerGetBatteryCallback.getBattery(getErrorCode(parseDataBattery[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataBattery[2])), -1);
                                }
                            }
                        }
                    }
                    break;
                //普通用户开锁回调
                case 20:
                    if (DBG) Log.i(TAG, "parseResponse: 收到普通用户开门的回调");
                    // Unlock reply. Header 01 01 is required, and the third callback value is
                    // always 0 here.
                    byte[] parseDataUnlock = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataUnlock);
                    if (mCommandUtils.checkData(data, parseDataUnlock)) {
                        if (DBG) Log.i(TAG, "check6 成功");
                        if (parseDataUnlock[0] == (byte) 0x01 && parseDataUnlock[1] == (byte) 0x01) {
                            if (parseDataUnlock[2] == (byte) 0x00) {
                                if (mInnerUserUnlockCallback != null) {
                                    mInnerUserUnlockCallback.userUnlockCallback(0, GetErrorStringUtils.getErrorMsg(0), 0);
                                }
                            } else {
                                if (mInnerUserUnlockCallback != null) {
                                    mInnerUserUnlockCallback.userUnlockCallback(getErrorCode(parseDataUnlock[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataUnlock[2])), 0);
                                }
                            }
                        }
                    }
                    break;
                //请求进入读卡器模式
                case 21:
                    if (DBG) Log.i(TAG, "requestEntryCard: 收到请求进入发卡模式的回调");
                    byte[] parseDataReaderMode = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataReaderMode);
                    if (mCommandUtils.checkData(data, parseDataReaderMode)) {
                        if (DBG) Log.i(TAG, "check7 成功");
                        if (parseDataReaderMode[0] == (byte) 0x08 && parseDataReaderMode[1] == (byte) 0x02) {
                            if (parseDataReaderMode[2] == (byte) 0x00) {
                                if (mInnerRequestEntryCardReaderModeCallback != null) {
                                    // On success the callback receives the key that getAesKey
                                    // extracts from this reply.
                                    mInnerRequestEntryCardReaderModeCallback.requestEntryCardReaderModeCallback(0, GetErrorStringUtils.getErrorMsg(0), mCommandUtils.getAesKey(data, parseDataReaderMode));
                                }
                            } else {
                                if (mInnerRequestEntryCardReaderModeCallback != null) {
                                    mInnerRequestEntryCardReaderModeCallback.requestEntryCardReaderModeCallback(getErrorCode(parseDataReaderMode[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataReaderMode[2])), null);
                                }
                            }
                        }
                    }
                    break;
                //验证发卡模式
                case 22:
                    if (DBG) Log.i(TAG, "responseEntryCard: 收到验证发卡模式的回调");
                    byte[] parseDataReaderMode1 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataReaderMode1);
                    if (mCommandUtils.checkData(data, parseDataReaderMode1)) {
                        if (DBG) Log.i(TAG, "check8 成功");
                        if (parseDataReaderMode1[0] == (byte) 0x08 && parseDataReaderMode1[1] == (byte) 0x03) {
                            if (parseDataReaderMode1[2] == (byte) 0x00) {
                                if (mInnerRespondEntryCardReaderModeCallback != null) {
                                    mInnerRespondEntryCardReaderModeCallback.respondEntryCardReaderModeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerRespondEntryCardReaderModeCallback != null) {
                                    mInnerRespondEntryCardReaderModeCallback.respondEntryCardReaderModeCallback(getErrorCode(parseDataReaderMode1[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataReaderMode1[2])));
                                }
                            }
                        }
                    }
                    break;
                //修改时间10s
                case 23:
                    if (DBG) Log.i(TAG, "parseResponse: 修改10s时间");
                    // Header 07 04 is shared with cases 24 and 45.
                    byte[] parseDataTime10s = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataTime10s);
                    if (mCommandUtils.checkData(data, parseDataTime10s)) {
                        if (DBG) Log.i(TAG, "check9 成功");
                        if (parseDataTime10s[0] == (byte) 0x07 && parseDataTime10s[1] == (byte) 0x04) {
                            if (parseDataTime10s[2] == (byte) 0x00) {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(getErrorCode(parseDataTime10s[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataTime10s[2])));
                                }
                            }
                        }
                    }
                    break;
                //修改时间240s
                case 24:
                    if (DBG) Log.i(TAG, "parseResponse: 修改240s时间");
                    byte[] parseDataTime240S = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataTime240S);
                    if (mCommandUtils.checkData(data, parseDataTime240S)) {
                        if (DBG) Log.i(TAG, "check10 成功");
                        if (parseDataTime240S[0] == (byte) 0x07 && parseDataTime240S[1] == (byte) 0x04) {
                            if (parseDataTime240S[2] == (byte) 0x00) {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(getErrorCode(parseDataTime240S[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataTime240S[2])));
                                }
                            }
                        }
                    }
                    break;
                //发卡的回调
                case 25:
                    if (DBG) Log.i(TAG, "addCard: 发卡的回调");
                    byte[] parseDataAddCard = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataAddCard);
                    if (mCommandUtils.checkData(data, parseDataAddCard)) {
                        if (DBG) Log.i(TAG, "check11 成功");
                        if (parseDataAddCard[0] == (byte) 0x08 && parseDataAddCard[1] == (byte) 0x07) {
                            if (parseDataAddCard[2] == (byte) 0x00) {
                                if (mInnerAddCardCallback != null) {
                                    mInnerAddCardCallback.addCardCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerAddCardCallback != null) {
                                    mInnerAddCardCallback.addCardCallback(getErrorCode(parseDataAddCard[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataAddCard[2])));
                                }
                            }
                        }
                    }
                    break;
                //清空卡的回调
                case 26:
                    if (DBG) Log.i(TAG, "clearCard: 清空卡的回调");
                    byte[] parseDataClearCard = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataClearCard);
                    if (mCommandUtils.checkData(data, parseDataClearCard)) {
                        if (DBG) Log.i(TAG, "check12 成功");
                        if (parseDataClearCard[0] == (byte) 0x08 && parseDataClearCard[1] == (byte) 0x06) {
                            if (parseDataClearCard[2] == (byte) 0x00) {
                                if (mInnerClearCardCallback != null) {
                                    mInnerClearCardCallback.clearCardCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerClearCardCallback != null) {
                                    mInnerClearCardCallback.clearCardCallback(getErrorCode(parseDataClearCard[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataClearCard[2])));
                                }
                            }
                        }
                    }
                    break;
                //开锁持续时间1S的回调
                case 27:
                    if (DBG) Log.i(TAG, "openLockDuration1S: 开锁持续1s的回调");
                    byte[] parseDataOpenLockDuration1S = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataOpenLockDuration1S);
                    if (mCommandUtils.checkData(data, parseDataOpenLockDuration1S)) {
                        if (DBG) Log.i(TAG, "check13 成功");
                        if (parseDataOpenLockDuration1S[0] == (byte) 0x07 && parseDataOpenLockDuration1S[1] == (byte) 0x05) {
                            if (parseDataOpenLockDuration1S[2] == (byte) 0x00) {
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(getErrorCode(parseDataOpenLockDuration1S[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataOpenLockDuration1S[2])));
                                }
                            }
                        }
                    }
                    break;
                //开锁持续时间100MS的回调
                case 28:
                    if (DBG) Log.i(TAG, "openLockDuration100MS: 开锁持续100ms的回调");
                    byte[] parseDataOpenLockDuration100MS = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataOpenLockDuration100MS);
                    if (mCommandUtils.checkData(data, parseDataOpenLockDuration100MS)) {
                        if (DBG) Log.i(TAG, "check14 成功");
                        if (parseDataOpenLockDuration100MS[0] == (byte) 0x07 && parseDataOpenLockDuration100MS[1] == (byte) 0x07) {
                            if (parseDataOpenLockDuration100MS[2] == (byte) 0x00) {
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerOpenLockDurationTimeCallback != null) {
                                    mInnerOpenLockDurationTimeCallback.openLockDurationTimeCallback(getErrorCode(parseDataOpenLockDuration100MS[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataOpenLockDuration100MS[2])));
                                }
                            }
                        }
                    }
                    break;
                //更改地址编号的回调
                case 29:
                    if (DBG) Log.i(TAG, "locationCode: 更改地址编号的回调");
                    byte[] parseDataLocationCode = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataLocationCode);
                    if (mCommandUtils.checkData(data, parseDataLocationCode)) {
                        if (DBG) Log.i(TAG, "check15 成功");
                        if (parseDataLocationCode[0] == (byte) 0x07 && parseDataLocationCode[1] == (byte) 0x08) {
                            if (parseDataLocationCode[2] == (byte) 0x00) {
                                if (mInnerLocationCodeCallback != null) {
                                    mInnerLocationCodeCallback.locationCodeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerLocationCodeCallback != null) {
                                    mInnerLocationCodeCallback.locationCodeCallback(getErrorCode(parseDataLocationCode[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataLocationCode[2])));
                                }
                            }
                        }
                    }
                    break;
                //重启的回调
                case 30:
                    if (DBG) Log.i(TAG, "reset: 重启");
                    byte[] parseDataReset = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataReset);
                    if (mCommandUtils.checkData(data, parseDataReset)) {
                        if (DBG) Log.i(TAG, "check16 成功");
                        if (parseDataReset[0] == (byte) 0x07 && parseDataReset[1] == (byte) 0x0B) {
                            if (parseDataReset[2] == (byte) 0x00) {
                                if (mInnerResetCallback != null) {
                                    mInnerResetCallback.resetCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerResetCallback != null) {
                                    mInnerResetCallback.resetCallback(getErrorCode(parseDataReset[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataReset[2])));
                                }
                            }
                        }
                    }
                    break;
                //获取锁设备信息
                case 31:
                    if (DBG) Log.i(TAG, "getLockInfo: 获取锁设备信息的回调");
                    byte[] parseDataLockInfo = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataLockInfo);
                    if (mCommandUtils.checkData(data, parseDataLockInfo)) {
                        if (DBG) Log.i(TAG, "check17 成功");
                        if (parseDataLockInfo[0] == (byte) 0xF5 && parseDataLockInfo[1] == (byte) 0x01) {
                            if (parseDataLockInfo[2] == (byte) 0x00) {
                                // One 2-byte buffer is reused for the address and both version
                                // fields. Each arraycopy overwrites it before the next field is
                                // read.
                                byte[] bytes = new byte[2];
                                //地址编号
                                System.arraycopy(parseDataLockInfo, 3, bytes, 0, 2);
                                // The address code comes from decoded bytes 3 and 4.
                                int addressCode = ToolsUtils.bytes2int(bytes);
                                //硬件版本号
                                System.arraycopy(parseDataLockInfo, 5, bytes, 0, 2);
                                String hardVersion = ToolsUtils.bytesToHex(bytes);
                                String hard = "";
                                for (int i = 0; i < hardVersion.length(); i++) {
                                    hard += hardVersion.charAt(i) + ".";
                                }
                                String substring = hard.substring(0, hard.length() - 1);
                                //软件版本号
                                System.arraycopy(parseDataLockInfo, 7, bytes, 0, 2);
                                // The software version comes from bytes 7 and 8 and is formatted
                                // the same way. The battery level follows in byte 9, read
                                // unsigned.
                                String softVersion = ToolsUtils.bytesToHex(bytes);
                                String soft = "";
                                for (int i = 0; i < softVersion.length(); i++) {
                                    soft += softVersion.charAt(i) + ".";
                                }
                                String substring1 = soft.substring(0, soft.length() - 1);
                                //电量
                                int battery = parseDataLockInfo[9] & 0xff;
                                if (mInnerGetLockInfoCallback != null) {
                                    mInnerGetLockInfoCallback.getLockInfoCallback(0, GetErrorStringUtils.getErrorMsg(0), addressCode, substring, substring1, battery);
                                }
                            } else {
                                if (mInnerGetLockInfoCallback != null) {
                                    mInnerGetLockInfoCallback.getLockInfoCallback(getErrorCode(parseDataLockInfo[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataLockInfo[2])), 0, null, null, 0);
                                }
                            }
                        }
                    }
                    break;
                //获取锁设备状态
                case 32:
                    if (DBG) Log.i(TAG, "getLockState: 获取锁设备状态的回调");
                    byte[] parseDataLockState = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataLockState);
                    if (mCommandUtils.checkData(data, parseDataLockState)) {
                        if (DBG) Log.i(TAG, "check18 成功");
                        if (parseDataLockState[0] == (byte) 0xF5 && parseDataLockState[1] == (byte) 0x02) {
                            if (parseDataLockState[2] == (byte) 0x00) {
                                // Bytes 3 to 6 are reported in order as the lock, anti-lock,
                                // anti-bounce and anti-password states.
                                int lock = parseDataLockState[3] & 0xff;
                                int anti_lock = parseDataLockState[4] & 0xff;
                                int anti_bounce = parseDataLockState[5] & 0xff;
                                int anti_password = parseDataLockState[6] & 0xff;
                                if (mInnerGetLockStateCallback != null) {
                                    mInnerGetLockStateCallback.getLockStateCallback(0, GetErrorStringUtils.getErrorMsg(0), lock, anti_lock, anti_bounce, anti_password);
                                }
                            } else {
                                if (mInnerGetLockStateCallback != null) {
                                    mInnerGetLockStateCallback.getLockStateCallback(getErrorCode(parseDataLockState[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataLockState[2])), 0, 0, 0, 0);
                                }
                            }
                        }
                    }
                    break;
                //激活/取消常开
                case 33:
                    if (DBG) Log.i(TAG, "changeNormalOpen: 激活/取消常开的回调");
                    byte[] parseDataChangeNormalOpen = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeNormalOpen);
                    if (mCommandUtils.checkData(data, parseDataChangeNormalOpen)) {
                        if (DBG) Log.i(TAG, "check19 成功");
                        if (parseDataChangeNormalOpen[0] == (byte) 0xF5 && parseDataChangeNormalOpen[1] == (byte) 0x03) {
                            if (parseDataChangeNormalOpen[2] == (byte) 0x00) {
                                if (mInnerChangeNormalOpenCallback != null) {
                                    mInnerChangeNormalOpenCallback.changeNormalOpenCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeNormalOpenCallback != null) {
                                    mInnerChangeNormalOpenCallback.changeNormalOpenCallback(getErrorCode(parseDataChangeNormalOpen[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeNormalOpen[2])));
                                }
                            }
                        }
                    }
                    break;
                //激活/取消app电子锁定
                case 34:
                    if (DBG) Log.i(TAG, "changeElectronicReverseLock: 激活/取消app电子锁定的回调");
                    byte[] parseDataChangeElectronicLock = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeElectronicLock);
                    if (mCommandUtils.checkData(data, parseDataChangeElectronicLock)) {
                        if (DBG) Log.i(TAG, "check20 成功");
                        if (parseDataChangeElectronicLock[0] == (byte) 0xF5 && parseDataChangeElectronicLock[1] == (byte) 0x04) {
                            if (parseDataChangeElectronicLock[2] == (byte) 0x00) {
                                if (mInnerChangeElectronicLockCallback != null) {
                                    mInnerChangeElectronicLockCallback.changeElectronicLockCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeElectronicLockCallback != null) {
                                    mInnerChangeElectronicLockCallback.changeElectronicLockCallback(getErrorCode(parseDataChangeElectronicLock[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeElectronicLock[2])));
                                }
                            }
                        }
                    }
                    break;
                //设置开锁提示音
                case 35:
                    if (DBG) Log.i(TAG, "changeOpenTone: 设置开锁提示音的回调");
                    byte[] parseDataChangeOpenTone = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeOpenTone);
                    if (mCommandUtils.checkData(data, parseDataChangeOpenTone)) {
                        if (DBG) Log.i(TAG, "check21 成功");
                        if (parseDataChangeOpenTone[0] == (byte) 0xF5 && parseDataChangeOpenTone[1] == (byte) 0x05) {
                            if (parseDataChangeOpenTone[2] == (byte) 0x00) {
                                if (mInnerChangeOpenToneCallback != null) {
                                    mInnerChangeOpenToneCallback.changeOpenToneCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeOpenToneCallback != null) {
                                    mInnerChangeOpenToneCallback.changeOpenToneCallback(getErrorCode(parseDataChangeOpenTone[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeOpenTone[2])));
                                }
                            }
                        }
                    }
                    break;
                //修改锁的使用状态
                case 36:
                    if (DBG) Log.i(TAG, "changeLockUseState: 修改锁的使用状态的回调");
                    byte[] parseDataChangeLockUseState = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeLockUseState);
                    if (mCommandUtils.checkData(data, parseDataChangeLockUseState)) {
                        if (DBG) Log.i(TAG, "check22 成功");
                        if (parseDataChangeLockUseState[0] == (byte) 0xF5 && parseDataChangeLockUseState[1] == (byte) 0x06) {
                            if (parseDataChangeLockUseState[2] == (byte) 0x00) {
                                if (mInnerChangeLockUseStateCallback != null) {
                                    mInnerChangeLockUseStateCallback.changeLockUseStateCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeLockUseStateCallback != null) {
                                    mInnerChangeLockUseStateCallback.changeLockUseStateCallback(getErrorCode(parseDataChangeLockUseState[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeLockUseState[2])));
                                }
                            }
                        }
                    }
                    break;
                //添加密码
                case 37:
                    if (DBG) Log.i(TAG, "addLockPassword: 添加密码的回调");
                    byte[] parseDataAddLockPassword = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataAddLockPassword);
                    if (mCommandUtils.checkData(data, parseDataAddLockPassword)) {
                        if (DBG) Log.i(TAG, "check23 成功");
                        if (parseDataAddLockPassword[0] == (byte) 0xF5 && parseDataAddLockPassword[1] == (byte) 0x07) {
                            if (parseDataAddLockPassword[2] == (byte) 0x00) {
                                if (mInnerAddLockPasswordCallback != null) {
                                    // On success, byte 3 read unsigned is the third value the
                                    // callback receives, for example 0x81 arrives as 129.
                                    int password = parseDataAddLockPassword[3] & 0xff;
                                    mInnerAddLockPasswordCallback.addLockPasswordCallback(0, GetErrorStringUtils.getErrorMsg(0), password);
                                }
                            } else {
                                if (mInnerAddLockPasswordCallback != null) {
                                    mInnerAddLockPasswordCallback.addLockPasswordCallback(getErrorCode(parseDataAddLockPassword[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataAddLockPassword[2])), 0);
                                }
                            }
                        }
                    }
                    break;
                //进入/退出添加卡模式
                case 38:
                    if (DBG) Log.i(TAG, "changeAddCardMode: 进入/退出添加卡模式的回调");
                    byte[] parseDataChangeAddCardMode = mCommandUtils.parseCommandData(data, mTypeAesKey);

                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeAddCardMode);
                    if (mCommandUtils.checkData(data, parseDataChangeAddCardMode)) {
                        if (DBG) Log.i(TAG, "check24 成功");
                        if (parseDataChangeAddCardMode[0] == (byte) 0xF5 && parseDataChangeAddCardMode[1] == (byte) 0x08) {
                            if (parseDataChangeAddCardMode[2] == (byte) 0x00) {
                                if (mInnerChangeAddCardModeCallback != null) {
                                    mInnerChangeAddCardModeCallback.changeAddCardModeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeAddCardModeCallback != null) {
                                    mInnerChangeAddCardModeCallback.changeAddCardModeCallback(getErrorCode(parseDataChangeAddCardMode[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeAddCardMode[2])));
                                }
                            }
                        }
                    }
                    break;
                //进入/退出添加指纹管理
                case 39:
                    if (DBG) Log.i(TAG, "changeAddFingerprintManagement: 进入/退出添加指纹管理的回调");
                    byte[] parseDataChangeAddFingerprintManagement = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG)
                        SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeAddFingerprintManagement);
                    if (mCommandUtils.checkData(data, parseDataChangeAddFingerprintManagement)) {
                        if (DBG) Log.i(TAG, "check25 成功");
                        if (parseDataChangeAddFingerprintManagement[0] == (byte) 0xF5 && parseDataChangeAddFingerprintManagement[1] == (byte) 0x09) {
                            if (parseDataChangeAddFingerprintManagement[2] == (byte) 0x00) {
                                // On success, byte 3 read unsigned is passed as the callback's
                                // third value, and 0 on error.
                                int fingerprint = parseDataChangeAddFingerprintManagement[3] & 0xff;
                                if (mInnerChangeAddFingerprintManagementCallback != null) {
                                    mInnerChangeAddFingerprintManagementCallback.changeAddFingerprintManagementCallback(0, GetErrorStringUtils.getErrorMsg(0), fingerprint);
                                }
                            } else {
                                if (mInnerChangeAddFingerprintManagementCallback != null) {
                                    mInnerChangeAddFingerprintManagementCallback.changeAddFingerprintManagementCallback(getErrorCode(parseDataChangeAddFingerprintManagement[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeAddFingerprintManagement[2])), 0);
                                }
                            }
                        }
                    }
                    break;
                //删除钥匙
                case 40:
                    if (DBG) Log.i(TAG, "deleteKey: 删除钥匙的回调");
                    byte[] parseDataDeleteKey = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataDeleteKey);
                    if (mCommandUtils.checkData(data, parseDataDeleteKey)) {
                        if (DBG) Log.i(TAG, "check26 成功");
                        if (parseDataDeleteKey[0] == (byte) 0xF5 && parseDataDeleteKey[1] == (byte) 0x0A) {
                            if (parseDataDeleteKey[2] == (byte) 0x00) {
                                if (mInnerDeleteKeyCallback != null) {
                                    mInnerDeleteKeyCallback.deleteKeyCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerDeleteKeyCallback != null) {
                                    mInnerDeleteKeyCallback.deleteKeyCallback(getErrorCode(parseDataDeleteKey[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataDeleteKey[2])));
                                }
                            }
                        }
                    }
                    break;
                //获取钥匙数量
                case 41:
                    if (DBG) Log.i(TAG, "getKeyCount: 获取钥匙数量的回调");
                    byte[] parseDataGetKeyCount = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataGetKeyCount);
                    if (mCommandUtils.checkData(data, parseDataGetKeyCount)) {
                        if (DBG) Log.i(TAG, "check27 成功");
                        if (parseDataGetKeyCount[0] == (byte) 0xF5 && parseDataGetKeyCount[1] == (byte) 0x0B) {
                            if (parseDataGetKeyCount[2] == (byte) 0x00) {
                                //卡数量
                                int cardCount = parseDataGetKeyCount[3] & 0xff;
                                //指纹数量
                                int fingerprintCount = parseDataGetKeyCount[4] & 0xff;
                                //密码钥匙数量
                                int passwordCount = parseDataGetKeyCount[5] & 0xff;
                                // The three counts come from decoded bytes 3, 4 and 5, each read
                                // unsigned.
                                if (mInnerGetKeyCountCallback != null) {
                                    mInnerGetKeyCountCallback.getKeyCountCallback(0, GetErrorStringUtils.getErrorMsg(0), cardCount, fingerprintCount, passwordCount);
                                }
                            } else {
                                if (mInnerGetKeyCountCallback != null) {
                                    mInnerGetKeyCountCallback.getKeyCountCallback(getErrorCode(parseDataGetKeyCount[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataGetKeyCount[2])), 0, 0, 0);
                                }
                            }
                        }
                    }
                    break;
                //获取钥匙信息
                case 42:
                    if (DBG) Log.i(TAG, "getKeyInfo: 获取钥匙详细信息的回调");
                    byte[] parseDataGetKeyInfo = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataGetKeyInfo);
                    if (mCommandUtils.checkData(data, parseDataGetKeyInfo)) {
                        if (DBG) Log.i(TAG, "check28 成功");
                        if (parseDataGetKeyInfo[0] == (byte) 0xF5 && parseDataGetKeyInfo[1] == (byte) 0x0C) {
                            if (parseDataGetKeyInfo[2] == (byte) 0x00) {
                                // getParseData takes the payload from the raw and decoded packets.
                                // Its byte 0 is the key total, and code/property byte pairs
                                // follow.
                                byte[] parseData1 = mCommandUtils.getParseData(data, parseDataGetKeyInfo);
                                if (DBG) SunUtils.printHexString("钥匙详情解析后==", parseData1);
                                //钥匙数量
                                int keyCount = parseData1[0] & 0xff;
                                //钥匙数据，取查询数量与钥匙数量中较小者
                                byte[] bytes;
                                // At most min(selectCount, keyCount) pairs are copied. With
                                // keyCount 5 and selectCount 3, bytes 1 to 6 (three pairs) are
                                // kept. Arrays.copyOfRange pads with zeros if the range runs past
                                // the payload.
                                if (selectCount > keyCount) {
                                    bytes = Arrays.copyOfRange(parseData1, 1, keyCount * 2 + 1);
                                } else {
                                    bytes = Arrays.copyOfRange(parseData1, 1, selectCount * 2 + 1);
                                }
                                if (DBG) SunUtils.printHexString("查询钥匙返回==", bytes);
                                List<KeyInfo> list = new ArrayList<>();
                                int code = 0;
                                // Even offsets hold a key code and odd offsets its property. Each
                                // odd offset completes one KeyInfo, so bytes 07 01 0A 02 yield
                                // (7,1) and (10,2). The count passed to the callback is the lock's
                                // total, not the list size.
                                for (int i = 0; i < bytes.length; i++) {
                                    KeyInfo keyInfo = new KeyInfo();
                                    if (i % 2 == 0) {
                                        code = bytes[i] & 0xff;
                                    } else {
                                        int property = bytes[i] & 0xff;
                                        keyInfo.setKeyCode(code);
                                        keyInfo.setKeyProperty(property);
                                        list.add(keyInfo);
                                    }
                                }

                                if (mInnerGetKeyInfoCallback != null) {
                                    mInnerGetKeyInfoCallback.getKeyInfoCallback(0, GetErrorStringUtils.getErrorMsg(0), keyCount, list);
                                }
                            } else {
                                if (mInnerGetKeyInfoCallback != null) {
                                    mInnerGetKeyInfoCallback.getKeyInfoCallback(getErrorCode(parseDataGetKeyInfo[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataGetKeyInfo[2])), 0, null);
                                }
                            }
                        }
                    }
                    break;
                //恢复出厂设置
                case 43:
                    if (DBG) Log.i(TAG, "restoreFactorySetting: 恢复出厂设置的回调");
                    byte[] parseDataRestoreFactorySetting = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG)
                        SunUtils.printHexString("蓝牙返回--解析后", parseDataRestoreFactorySetting);
                    if (mCommandUtils.checkData(data, parseDataRestoreFactorySetting)) {
                        if (DBG) Log.i(TAG, "check29 成功");
                        if (parseDataRestoreFactorySetting[0] == (byte) 0xF5 && parseDataRestoreFactorySetting[1] == (byte) 0x0D) {
                            if (parseDataRestoreFactorySetting[2] == (byte) 0x00) {
                                if (mInnerRestoreFactorySettingCallback != null) {
                                    mInnerRestoreFactorySettingCallback.restoreFactorySettingCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerRestoreFactorySettingCallback != null) {
                                    mInnerRestoreFactorySettingCallback.restoreFactorySettingCallback(getErrorCode(parseDataRestoreFactorySetting[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataRestoreFactorySetting[2])));
                                }
                            }
                        }
                    }
                    break;
                //响应通知消息
                case 44:
                    if (DBG) Log.i(TAG, "messageConfirm: app收到通知消息的确认的回调");
                    byte[] parseDataMessageConfirm = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataMessageConfirm);
                    if (mCommandUtils.checkData(data, parseDataMessageConfirm)) {
                        if (DBG) Log.i(TAG, "check30 成功");
                        if (parseDataMessageConfirm[0] == (byte) 0xF5 && parseDataMessageConfirm[1] == (byte) 0x0E) {
                            if (parseDataMessageConfirm[2] == (byte) 0x00) {
                                if (mInnerMessageConfirmCallback != null) {
                                    mInnerMessageConfirmCallback.messageConfirmCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerMessageConfirmCallback != null) {
                                    mInnerMessageConfirmCallback.messageConfirmCallback(getErrorCode(parseDataMessageConfirm[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataMessageConfirm[2])));
                                }
                            }
                        }
                    }
                    break;
                //修改断开连接时间的回调
                case 45:
                    if (DBG) Log.i(TAG, "updateTime: 修改断开连接时间的回调");
                    byte[] parseDataUpdateTime = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataUpdateTime);
                    if (mCommandUtils.checkData(data, parseDataUpdateTime)) {
                        if (DBG) Log.i(TAG, "check31 成功");
                        // Header 07 04 again, so cases 23, 24 and 45 cannot be told apart by the
                        // reply itself.
                        if (parseDataUpdateTime[0] == (byte) 0x07 && parseDataUpdateTime[1] == (byte) 0x04) {
                            if (parseDataUpdateTime[2] == (byte) 0x00) {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerUpdateTimeCallback != null) {
                                    mInnerUpdateTimeCallback.updateTimeCallback(getErrorCode(parseDataUpdateTime[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataUpdateTime[2])));
                                }
                            }
                        }
                    }
                    break;
                //修改密码的回调
                case 46:
                    if (DBG) Log.i(TAG, "changePassword: 修改密码的回调");
                    byte[] parseDataChangePassword = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangePassword);
                    if (mCommandUtils.checkData(data, parseDataChangePassword)) {
                        if (DBG) Log.i(TAG, "check32 成功");
                        if (parseDataChangePassword[0] == (byte) 0xF5 && parseDataChangePassword[1] == (byte) 0x11) {
                            if (parseDataChangePassword[2] == (byte) 0x00) {
                                if (mInnerChangePasswordCallback != null) {
                                    mInnerChangePasswordCallback.changePasswordCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangePasswordCallback != null) {
                                    mInnerChangePasswordCallback.changePasswordCallback(getErrorCode(parseDataChangePassword[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangePassword[2])));
                                }
                            }
                        }
                    }
                    break;
                //打开/关闭防撬报警的回调
                case 47:
                    if (DBG) Log.i(TAG, "changeAntiLockAlarm: 打开/关闭防撬报警的回调");
                    byte[] parseDataChangeAntiLockAlarm = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataChangeAntiLockAlarm);
                    if (mCommandUtils.checkData(data, parseDataChangeAntiLockAlarm)) {
                        if (DBG) Log.i(TAG, "check33 成功");
                        if (parseDataChangeAntiLockAlarm[0] == (byte) 0xF5 && parseDataChangeAntiLockAlarm[1] == (byte) 0x12) {
                            if (parseDataChangeAntiLockAlarm[2] == (byte) 0x00) {
                                if (mInnerChangeAntiLockAlarmCallback != null) {
                                    mInnerChangeAntiLockAlarmCallback.changeAntiLockAlarmCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerChangeAntiLockAlarmCallback != null) {
                                    mInnerChangeAntiLockAlarmCallback.changeAntiLockAlarmCallback(getErrorCode(parseDataChangeAntiLockAlarm[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataChangeAntiLockAlarm[2])));
                                }
                            }
                        }
                    }
                    break;
                //使设备进入可被网关添加模式
                case 48:
                    if (DBG) Log.i(TAG, "enableAddGateway: 使设备进入可被网关添加模式的回调");
                    byte[] parseDataEnableAddGateway = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataEnableAddGateway);
                    if (mCommandUtils.checkData(data, parseDataEnableAddGateway)) {
                        if (DBG) Log.i(TAG, "check34 成功");
                        if (parseDataEnableAddGateway[0] == (byte) 0xF5 && parseDataEnableAddGateway[1] == (byte) 0x13) {
                            if (parseDataEnableAddGateway[2] == (byte) 0x00) {
                                if (mInnerEnableAddGatewayCallback != null) {
                                    mInnerEnableAddGatewayCallback.enableAddGatewayCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerEnableAddGatewayCallback != null) {
                                    mInnerEnableAddGatewayCallback.enableAddGatewayCallback(getErrorCode(parseDataEnableAddGateway[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataEnableAddGateway[2])));
                                }
                            }
                        }
                    }
                    break;
                //使网关进入搜索状态的回调
                case 49:
                    if (DBG) Log.i(TAG, "enableAddGateway: 使网关进入搜索状态的回调");
                    byte[] parseDataEnableGatewaySearch = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataEnableGatewaySearch);
                    if (mCommandUtils.checkData(data, parseDataEnableGatewaySearch)) {
                        if (DBG) Log.i(TAG, "check35 成功");
                        if (parseDataEnableGatewaySearch[0] == (byte) 0xF5 && parseDataEnableGatewaySearch[1] == (byte) 0x14) {
                            if (parseDataEnableGatewaySearch[2] == (byte) 0x00) {
                                if (mInnerEnableGatewaySearchCallback != null) {
                                    mInnerEnableGatewaySearchCallback.enableGatewaySearchCallback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerEnableGatewaySearchCallback != null) {
                                    mInnerEnableGatewaySearchCallback.enableGatewaySearchCallback(getErrorCode(parseDataEnableGatewaySearch[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataEnableGatewaySearch[2])));
                                }
                            }
                        }
                    }
                    break;
                //初始化二代卡的回调
                case 50:
                    if (DBG) Log.i(TAG, "initCardV2: 初始化二代卡的回调");
                    byte[] parseDataInitCardV2 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataInitCardV2);
                    if (mCommandUtils.checkData(data, parseDataInitCardV2)) {
                        if (DBG) Log.i(TAG, "check36 成功");
                        if (parseDataInitCardV2[0] == (byte) 0x08 && parseDataInitCardV2[1] == (byte) 0x0A) {
                            if (parseDataInitCardV2[2] == (byte) 0x00) {
                                // On success, byte 3 read unsigned is passed to the callback, and
                                // 0 on error.
                                int addCard = parseDataInitCardV2[3] & 0xff;
                                if (mInnerInitCardV2Callback != null) {
                                    mInnerInitCardV2Callback.initCardV2Callback(0, GetErrorStringUtils.getErrorMsg(0), addCard);
                                }
                            } else {
                                if (mInnerInitCardV2Callback != null) {
                                    mInnerInitCardV2Callback.initCardV2Callback(getErrorCode(parseDataInitCardV2[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataInitCardV2[2])), 0);
                                }
                            }
                        }
                    }
                    break;
                //清空二代钥匙的回调
                case 51:
                    if (DBG) Log.i(TAG, "clearCardV2: 清空二代钥匙的回调");
                    byte[] parseDataClearCardV2 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataClearCardV2);
                    if (mCommandUtils.checkData(data, parseDataClearCardV2)) {
                        if (DBG) Log.i(TAG, "check37 成功");
                        if (parseDataClearCardV2[0] == (byte) 0x08 && parseDataClearCardV2[1] == (byte) 0x0B) {
                            if (parseDataClearCardV2[2] == (byte) 0x00) {
                                if (mInnerClearCardV2Callback != null) {
                                    mInnerClearCardV2Callback.clearCardV2Callback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerClearCardV2Callback != null) {
                                    mInnerClearCardV2Callback.clearCardV2Callback(getErrorCode(parseDataClearCardV2[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataClearCardV2[2])));
                                }
                            }
                        }
                    }
                    break;
                //添加二代钥匙（版本0）的回调
                case 52:
                    if (DBG) Log.i(TAG, "addCardV2KeyV0: 添加二代钥匙版本(0)的回调");
                    byte[] parseDataAddCardV2KeyV0 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG) SunUtils.printHexString("蓝牙返回--解析后", parseDataAddCardV2KeyV0);
                    if (mCommandUtils.checkData(data, parseDataAddCardV2KeyV0)) {
                        if (DBG) Log.i(TAG, "check38 成功");
                        if (parseDataAddCardV2KeyV0[0] == (byte) 0x08 && parseDataAddCardV2KeyV0[1] == (byte) 0x0C) {
                            if (parseDataAddCardV2KeyV0[2] == (byte) 0x00) {
                                if (mInnerAddCardV2KeyV0Callback != null) {
                                    mInnerAddCardV2KeyV0Callback.addCardV2KeyV0Callback(0, GetErrorStringUtils.getErrorMsg(0));
                                }
                            } else {
                                if (mInnerAddCardV2KeyV0Callback != null) {
                                    mInnerAddCardV2KeyV0Callback.addCardV2KeyV0Callback(getErrorCode(parseDataAddCardV2KeyV0[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataAddCardV2KeyV0[2])));
                                }
                            }
                        }
                    }
                    break;
                //通过索引读取二代钥匙（版本0）的回调
                case 53:
                    if (DBG)
                        Log.i(TAG, "readCardV2KeyV0ByIndex: 通过索引读取二代钥匙版本(0)的回调");
                    byte[] parseDataReadCardV2KeyV0ByIndex = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG)
                        SunUtils.printHexString("蓝牙返回--解析后", parseDataReadCardV2KeyV0ByIndex);
                    if (mCommandUtils.checkData(data, parseDataReadCardV2KeyV0ByIndex)) {
                        if (DBG) Log.i(TAG, "check39 成功");
                        if (parseDataReadCardV2KeyV0ByIndex[0] == (byte) 0x08 && parseDataReadCardV2KeyV0ByIndex[1] == (byte) 0x0E) {
                            if (parseDataReadCardV2KeyV0ByIndex[2] == (byte) 0x00) {
                                // parseData1 is a 16-byte slice of the packet as received,
                                // starting at index 3. Arrays.copyOfRange pads it with zeros if
                                // the packet is shorter than 19 bytes. Only its entries 13 to 15
                                // are used, for the floor fields.
                                byte[] parseData1 = Arrays.copyOfRange(data, 3, 19);
                                V2KeyV0Data v2KeyV0Data = new V2KeyV0Data();
                                //Byte0
                                byte[] bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByIndex, 3, 5);
                                // Bytes 3 and 4 hold the packed word that addCardV2KeyV0 builds:
                                // group in bits 0 and 1, start in bits 2 to 8, end in bits 9 to
                                // 15. A word of 0x0A0D unpacks to group 1, start 3 and end 5.
                                int byte0_1 = ToolsUtils.byteToInt(bytes);
                                v2KeyV0Data.setNFC_group(byte0_1 & 0x03);
                                v2KeyV0Data.setStartTime((byte0_1 >> 2) & 0x7F);
                                v2KeyV0Data.setEndTime((byte0_1 >> 9) & 0x7F);
                                //持续时间
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByIndex, 5, 7);
                                // Duration (bytes 5 and 6), key number (7 and 8), rolling code (9
                                // to 11) and NFC id (12 to 15) follow the same order as the record
                                // arr in addCardV2KeyV0.
                                v2KeyV0Data.setDuration(ToolsUtils.byteToInt(bytes));
                                //Key编号
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByIndex, 7, 9);
                                v2KeyV0Data.setKey(ToolsUtils.byteToInt(bytes));
                                //Rolling Code
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByIndex, 9, 12);
                                v2KeyV0Data.setRollingCode(ToolsUtils.byteToInt(bytes));
                                //NFCID
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByIndex, 12, 16);
                                v2KeyV0Data.setNFC_id(ToolsUtils.byteToInt(bytes));
                                //可用楼层
                                v2KeyV0Data.setFloor1(parseData1[13]);
                                // The floors come from parseData1 entries 13 to 15, which are
                                // bytes 16 to 18 of the received packet.
                                v2KeyV0Data.setFloor2(parseData1[14]);
                                v2KeyV0Data.setFloor3(parseData1[15]);
                                if (mInnerReadCardV2KeyV0ByIndexCallback != null) {
                                    mInnerReadCardV2KeyV0ByIndexCallback.readCardV2KeyV0ByIndex(0, GetErrorStringUtils.getErrorMsg(0), v2KeyV0Data);
                                }
                            } else {
                                if (mInnerReadCardV2KeyV0ByIndexCallback != null) {
                                    mInnerReadCardV2KeyV0ByIndexCallback.readCardV2KeyV0ByIndex(getErrorCode(parseDataReadCardV2KeyV0ByIndex[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataReadCardV2KeyV0ByIndex[2])), null);
                                }
                            }
                        }
                    }
                    break;
                //通过NFCID读取二代钥匙（版本0）的回调
                case 54:
                    if (DBG) Log.i(TAG, "readCardV2KeyV0ByIndex: 通过NFCID读取二代钥匙版本(0)的回调");
                    byte[] parseDataReadCardV2KeyV0ByNFcId = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    if (DBG)
                        SunUtils.printHexString("蓝牙返回--解析后", parseDataReadCardV2KeyV0ByNFcId);
                    if (mCommandUtils.checkData(data, parseDataReadCardV2KeyV0ByNFcId)) {
                        if (DBG) Log.i(TAG, "check40 成功");
                        if (parseDataReadCardV2KeyV0ByNFcId[0] == (byte) 0x08 && parseDataReadCardV2KeyV0ByNFcId[1] == (byte) 0x0F) {
                            if (parseDataReadCardV2KeyV0ByNFcId[2] == (byte) 0x00) {
                                // Same decoding as case 53. Only the header (08 0F) and the
                                // callback differ.
                                byte[] parseData1 = Arrays.copyOfRange(data, 3, 19);
                                V2KeyV0Data v2KeyV0Data = new V2KeyV0Data();
                                //Byte0
                                byte[] bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByNFcId, 3, 5);
                                int byte0_1 = ToolsUtils.byteToInt(bytes);
                                v2KeyV0Data.setNFC_group(byte0_1 & 0x03);
                                v2KeyV0Data.setStartTime((byte0_1 >> 2) & 0x7F);
                                v2KeyV0Data.setEndTime((byte0_1 >> 9) & 0x7F);
                                //持续时间
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByNFcId, 5, 7);
                                v2KeyV0Data.setDuration(ToolsUtils.byteToInt(bytes));
                                //Key编号
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByNFcId, 7, 9);
                                v2KeyV0Data.setKey(ToolsUtils.byteToInt(bytes));
                                //Rolling Code
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByNFcId, 9, 12);
                                v2KeyV0Data.setRollingCode(ToolsUtils.byteToInt(bytes));
                                //NFCID
                                bytes = Arrays.copyOfRange(parseDataReadCardV2KeyV0ByNFcId, 12, 16);
                                v2KeyV0Data.setNFC_id(ToolsUtils.byteToInt(bytes));
                                //可用楼层
                                v2KeyV0Data.setFloor1(parseData1[13]);
                                v2KeyV0Data.setFloor2(parseData1[14]);
                                v2KeyV0Data.setFloor3(parseData1[15]);

                                if (mInnerReadCardV2KeyV0ByNFCIDCallback != null) {
                                    mInnerReadCardV2KeyV0ByNFCIDCallback.readCardV2KeyV0ByNFCIDCallback(0, GetErrorStringUtils.getErrorMsg(0), v2KeyV0Data);
                                }
                            } else {
                                if (mInnerReadCardV2KeyV0ByNFCIDCallback != null) {
                                    mInnerReadCardV2KeyV0ByNFCIDCallback.readCardV2KeyV0ByNFCIDCallback(getErrorCode(parseDataReadCardV2KeyV0ByNFcId[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(parseDataReadCardV2KeyV0ByNFcId[2])), null);
                                }
                            }
                        }
                    }
                    break;
                //第一次协商回调
                case 117:
                    // First negotiation reply, decoded with the session key. Header 05 01 stores
                    // its key part and sends the second step. A wrong header reports -117 through
                    // sendErrorCallback, and a failed checkData reports nothing.
                    byte[] parseDataSequence1 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    //校验
                    if (mCommandUtils.checkData(data, parseDataSequence1)) {
                        //返回
                        if (parseDataSequence1[0] == (byte) 0x05 && parseDataSequence1[1] == (byte) 0x01) {
                            mCommandSeq1 = mCommandUtils.getAesKey(data, parseDataSequence1);
                            method2();
                            mCommandType = 118;
                        } else {
                            sendErrorCallback(-117);
                        }
                    }
                    break;
                //第二次协商回调
                case 118:
                    byte[] parseDataSequence2 = mCommandUtils.parseCommandData(data, mTypeAesKey);
                    //校验
                    if (mCommandUtils.checkData(data, parseDataSequence2)) {
                        //返回
                        if (parseDataSequence2[0] == (byte) 0x05 && parseDataSequence2[1] == (byte) 0x02) {
                            // The final callback carries mAddAdminAesKey from reply 11, the two
                            // negotiated parts joined as hex with seq1 first, and byte 2 of the
                            // saved reply 11. A wrong header reports -117.
                            mCommandSeq2 = mCommandUtils.getAesKey(data, parseDataSequence2);
                            if (mInnerAddAdminCallback != null) {
                                mInnerAddAdminCallback.addAdminCallback(0, GetErrorStringUtils.getErrorMsg(0), "",
                                        "", mAddAdminAesKey, ToolsUtils.convertAesKeyBytesToHexDivider(mCommandUtils.concat(mCommandSeq1, mCommandSeq2)), mDesNum[2]);
                            }
                        } else {
                            sendErrorCallback(-117);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (characteristic.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {
            // Status characteristic. Packets are read as received, without parseCommandData, and
            // any length other than 20 is ignored.
            if (DBG) SunUtils.printHexString("蓝牙返回--status", data);
            if (data.length == 20) {
                // Byte 0 selects the family: F5 for fingerprint, card and gateway reports, 08 for
                // lock status. Other values report nothing.
                switch (data[0]) {
                    case (byte) 0xF5:
                        //通知添加的指纹数量和序号
                        if (data[1] == (byte) 0x0F) {
                            // Fingerprint report (F5 0F). Byte 2 is the overall status and byte 3
                            // the step result, and the total and current order come from bytes 4
                            // and 5.
                            if (data[2] == (byte) 0x00) {
                                //总数量
                                int countNumber = data[4] & 0xff;
                                //当前序号
                                int order = data[5] & 0xff;
                                switch (data[3]) {
                                    case (byte) 0x00:
                                        // Only the success step saves the first 12 bytes that
                                        // messageConfirm later echoes. Steps 1 to 3 report -14,
                                        // -15 and -16 with -1 as the count.
                                        mCommandData = Arrays.copyOfRange(data, 0, 12);
                                        if (mInnerAddFingerprintNotifyCallback != null) {
                                            mInnerAddFingerprintNotifyCallback.addFingerprintNotifyCallback(0, GetStatusStringUtils.getErrorMsg(0), countNumber, order);
                                        }
                                        break;
                                    case (byte) 0x01:
                                        if (mInnerAddFingerprintNotifyCallback != null) {
                                            mInnerAddFingerprintNotifyCallback.addFingerprintNotifyCallback(-14, GetStatusStringUtils.getErrorMsg(-14), -1, order);
                                        }
                                        break;
                                    case (byte) 0x02:
                                        if (mInnerAddFingerprintNotifyCallback != null) {
                                            mInnerAddFingerprintNotifyCallback.addFingerprintNotifyCallback(-15, GetStatusStringUtils.getErrorMsg(-15), -1, order);
                                        }
                                        break;
                                    case (byte) 0x03:
                                        if (mInnerAddFingerprintNotifyCallback != null) {
                                            mInnerAddFingerprintNotifyCallback.addFingerprintNotifyCallback(-16, GetStatusStringUtils.getErrorMsg(-16), -1, order);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A nonzero byte 2 is passed through getErrorCode, with 0 for both
                                // count and order.
                                if (mInnerAddFingerprintNotifyCallback != null) {
                                    mInnerAddFingerprintNotifyCallback.addFingerprintNotifyCallback(getErrorCode(data[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(data[2])), 0, 0);
                                }
                            }
                        }
                        // Card report (F5 10). The three byte-1 tests are separate ifs, but one
                        // packet can match only one of them. Steps 1 to 5 report -17 to -21 with
                        // count -1. Only step 0 saves mCommandData and reports the total from byte
                        // 4.
                        if (data[1] == (byte) 0x10) {
                            if (data[2] == (byte) 0x00) {
                                //总数量
                                int countNumber = data[4] & 0xff;
                                switch (data[3]) {
                                    case (byte) 0x00:
                                        mCommandData = Arrays.copyOfRange(data, 0, 12);
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(0, GetErrorStringUtils.getErrorMsg(0), countNumber);
                                        }
                                        break;
                                    case (byte) 0x01:
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(-17, GetStatusStringUtils.getErrorMsg(-17), -1);
                                        }
                                        break;
                                    case (byte) 0x02:
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(-18, GetStatusStringUtils.getErrorMsg(-18), -1);
                                        }
                                        break;
                                    case (byte) 0x03:
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(-19, GetStatusStringUtils.getErrorMsg(-19), -1);
                                        }
                                        break;
                                    case (byte) 0x04:
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(-20, GetStatusStringUtils.getErrorMsg(-20), -1);
                                        }
                                        break;
                                    case (byte) 0x05:
                                        if (mInnerAddCardNotifyCallback != null) {
                                            mInnerAddCardNotifyCallback.addCardNotifyCallback(-21, GetStatusStringUtils.getErrorMsg(-21), -1);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (mInnerAddCardNotifyCallback != null) {
                                    mInnerAddCardNotifyCallback.addCardNotifyCallback(getErrorCode(data[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(data[2])), 0);
                                }
                            }
                        }
                        //通知添加网关的结果
                        if (data[1] == (byte) 0x15) {
                            // A gateway report (F5 15) is processed only when byte 2 is 0, and
                            // nothing is reported otherwise.
                            if (data[2] == (byte) 0x00) {
                                // mCommandData is saved before byte 3 is examined, so any gateway
                                // result can be confirmed by messageConfirm.
                                mCommandData = Arrays.copyOfRange(data, 0, 12);
                                // One 6-byte buffer yields two hex strings: bytes 4 to 9 first,
                                // then bytes 12 to 17.
                                byte[] bytes = new byte[6];
                                System.arraycopy(data, 4, bytes, 0, 6);
                                //网关mac
                                String gatewayMac = ToolsUtils.bytesToHex(bytes);
                                System.arraycopy(data, 12, bytes, 0, 6);
                                String gatewayMac1 = ToolsUtils.bytesToHex(bytes);
                                // Byte 3 picks the code: 0 for success, 1 to 3 for -22, -23 and
                                // -24. Both hex strings are reported in each case, and other
                                // values report nothing.
                                switch (data[3]) {
                                    case (byte) 0x00:
                                        if (mInnerAddGatewayLogCallback != null) {
                                            mInnerAddGatewayLogCallback.addGatewayLogCallback(0, GetErrorStringUtils.getErrorMsg(0), gatewayMac, gatewayMac1);
                                        }
                                        break;
                                    case (byte) 0x01:
                                        if (mInnerAddGatewayLogCallback != null) {
                                            mInnerAddGatewayLogCallback.addGatewayLogCallback(-22, GetErrorStringUtils.getErrorMsg(-22), gatewayMac, gatewayMac1);
                                        }
                                        break;
                                    case (byte) 0x02:
                                        if (mInnerAddGatewayLogCallback != null) {
                                            mInnerAddGatewayLogCallback.addGatewayLogCallback(-23, GetErrorStringUtils.getErrorMsg(-23), gatewayMac, gatewayMac1);
                                        }
                                        break;
                                    case (byte) 0x03:
                                        if (mInnerAddGatewayLogCallback != null) {
                                            mInnerAddGatewayLogCallback.addGatewayLogCallback(-24, GetErrorStringUtils.getErrorMsg(-24), gatewayMac, gatewayMac1);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case (byte) 0x08:
                        //状态通知
                        if (data[1] == (byte) 0x04 && data[2] == (byte) 0x00) {
                            //状态变化原因标识
                            int uniqueId = ToolsUtils.bytes2int(Arrays.copyOfRange(data, 4, 8));
                            //门锁事件时间
                            int lockEventsTime = data[8] & 0xff;
                            //锁状态
                            int lockState = data[9] & 0xff;
                            //防反锁状态
                            int antiLockState = data[10] & 0xff;
                            //防撬状态
                            int anti_pick_Alarm = data[11] & 0xff;
                            //电池电量
                            int battery = data[12] & 0xff;
                            //剩余钥匙使用次数
                            int residueRemainingTimes = data[13] & 0xff;
                            //钥匙号 +钥匙属性
                            byte[] keyData = Arrays.copyOfRange(data, 14, 19);
                            // Byte 3 names the reason for the change and picks the code. 0 to 2
                            // map to -11 to -13, 3 and 8 map to 0, and 4 to 7 map to -25 to -28.
                            // Other values report nothing. Every field decoded above is passed
                            // unchanged in each case.
                            switch (data[3]) {
                                case (byte) 0x00:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-11, GetStatusStringUtils.getErrorMsg(-11), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x01:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-12, GetStatusStringUtils.getErrorMsg(-12), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x02:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-13, GetStatusStringUtils.getErrorMsg(-13), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x03:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(0, GetErrorStringUtils.getErrorMsg(0), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x04:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-25, GetStatusStringUtils.getErrorMsg(-25), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x05:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-26, GetStatusStringUtils.getErrorMsg(-26), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x06:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-27, GetStatusStringUtils.getErrorMsg(-27), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x07:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(-28, GetStatusStringUtils.getErrorMsg(-28), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                case (byte) 0x08:
                                    if (mInnerCardStatusCallback != null) {
                                        mInnerCardStatusCallback.cardStatusCallback(0, GetStatusStringUtils.getErrorMsg(0), uniqueId, lockEventsTime, lockState, antiLockState, anti_pick_Alarm, battery, residueRemainingTimes, keyData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Any other 08 packet reports getErrorCode(byte 2) with zeroed fields
                            // and null key data. For example, 08 05 00 reports -116, because 0x00
                            // falls to getErrorCode's default.
                            if (mInnerCardStatusCallback != null) {
                                mInnerCardStatusCallback.cardStatusCallback(getErrorCode(data[2]), GetErrorStringUtils.getErrorMsg(getErrorCode(data[2])), 0, 0, 0, 0, 0, 0, 0, null);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //添加管理员
    private void addAdmin() {
        // Every builder from here on passes a fixed SunConstant payload, or a 15-byte array, to
        // createCommandData together with mTypeAesKey, and queues the result for fff1. None of
        // them sets mCommandType, except calibrateTime.
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_ADD_ADMIN, mTypeAesKey), mWriteCharacteristic);
    }

    //获取电量
    void getBattery() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_BATTERY, mTypeAesKey), mWriteCharacteristic);
    }

    //请求进入发卡模式
    void requestEntryCardReaderMode() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_REQUEST_ENTER_CARD_READER_MODE, mTypeAesKey), mWriteCharacteristic);
    }

    //验证后进入发卡模式
    void respondEntryCardReaderMode() {
        // Header 08 03 is followed by the first 8 key bytes in positions 2 to 9, and positions 10
        // to 14 stay zero.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x03;
        System.arraycopy(mCardReaderModeKey, 0, bytes, 2, 8);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //修改时间10s
    void second10() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_TIME_10S, mTypeAesKey), mWriteCharacteristic);
    }

    //修改时间240s
    void second240() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_TIME_240S, mTypeAesKey), mWriteCharacteristic);
    }

    //发卡
    void addCard() {
        // Header 08 07 is followed by the first 8 bytes of mGetEntranceUniqueId in positions 2 to
        // 9. The id must hold at least 8 bytes.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x07;
        System.arraycopy(mGetEntranceUniqueId, 0, bytes, 2, 8);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //清空卡
    void clearCard() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_CLEAR_CARD, mTypeAesKey), mWriteCharacteristic);
    }

    //开锁持续时间1s
    void duration1s(long time) {
        byte[] bytes = new byte[15];
        bytes[0] = 0x07;
        bytes[1] = 0x05;
        // The cast keeps only the low 8 bits of time, so 5 goes out as 05 and 300 goes out as 44
        // (300 - 256).
        bytes[2] = (byte) time;
        // The 8 key bytes follow in positions 3 to 10, so mOpenLockDurationTime must hold at least
        // 8 bytes.
        System.arraycopy(mOpenLockDurationTime, 0, bytes, 3, 8);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //开锁持续时间100ms
    void duration100ms(long time) {
        // Only header 07 07 and the truncated time byte are filled, and positions 3 to 14 stay
        // zero.
        byte[] bytes = new byte[15];
        bytes[0] = 0x07;
        bytes[1] = 0x07;
        bytes[2] = (byte) time;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //更改地址编号
    void locationCode(int locationCode) {
        // The address goes out big-endian in positions 2 to 5, so 0x12345678 is sent as 12 34 56
        // 78.
        byte[] bytes = new byte[15];
        bytes[0] = 0x07;
        bytes[1] = 0x08;
        bytes[2] = (byte) ((locationCode >> 24) & 0xFF);
        bytes[3] = (byte) ((locationCode >> 16) & 0xFF);
        bytes[4] = (byte) ((locationCode >> 8) & 0xFF);
        bytes[5] = (byte) (locationCode & 0xFF);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //重启
    void reset() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_DEVICE_RESET, mTypeAesKey), mWriteCharacteristic);
    }

    //获取锁设备信息
    void getLockInfo() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_GET_LOCK_INFO, mTypeAesKey), mWriteCharacteristic);
    }

    //获取锁设备状态
    void getLockState() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_GET_LOCK_STATE, mTypeAesKey), mWriteCharacteristic);
    }

    //激活/取消常开
    void changeNormalOpen(boolean b) {
        // The flag becomes 01 or 00 in position 2, and the rest of the packet stays zero.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x03;
        if (b) {
            bytes[2] = (byte) 0x01;
        } else {
            bytes[2] = (byte) 0x00;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //开启/关闭app电子锁定
    void changeElectronicLock(boolean b) {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x04;
        if (b) {
            bytes[2] = (byte) 0x01;
        } else {
            bytes[2] = (byte) 0x00;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //设置开锁提示音
    void changeOpenTone(boolean b) {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x05;
        if (b) {
            bytes[2] = (byte) 0x01;
        } else {
            bytes[2] = (byte) 0x00;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //修改锁的使用状态
    void changeLockUseState(int state) {
        // Only the low 8 bits of state are sent, in position 2.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x06;
        bytes[2] = (byte) state;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //打开/关闭防撬报警
    void changeAntiLockAlarm(boolean b) {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x12;
        if (b) {
            bytes[2] = (byte) 0x01;
        } else {
            bytes[2] = (byte) 0x00;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //添加密码
    void addLockPassword(boolean admin, boolean electronicReverse, boolean timelinessKey, String password) {
        // Packs the three attribute flags into one byte for position 2 and the password into six
        // bytes for positions 3 to 8.
        byte[] bytes = new byte[15];
        String s = ToolsUtils.testStringBuffer(admin ? 1 : 0, electronicReverse ? 1 : 0, timelinessKey ? 1 : 0);
        StringBuffer stringBuffer = new StringBuffer(s);
        // s is padded with '0' characters up to 8 and then reversed, so its first character ends
        // up last. A 3-character s gains five zeros: "101" becomes "10100000", then "00000101",
        // before BitToByte.
        for (int i = 0; i < 8 - s.length(); i++) {
            stringBuffer.append(0);
        }
        byte aByte = ToolsUtils.BitToByte(stringBuffer.reverse().toString());
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x07;
        bytes[2] = aByte;
        // A shorter password is padded with 'f' to 12 characters, so "1234" becomes "1234ffffffff"
        // before StringtoHexBytes. A longer one is not cut, but only the first 6 converted bytes
        // are copied. A null password throws NullPointerException here.
        StringBuffer stringBuffer1 = new StringBuffer(password);
        if (password.length() < 12) {
            for (int i = 0; i < 12 - password.length(); i++) {
                stringBuffer1.append('f');
            }
        }
        byte[] bytes1 = ToolsUtils.StringtoHexBytes(stringBuffer1.toString());
        System.arraycopy(bytes1, 0, bytes, 3, 6);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //进入/退出添加卡模式
    void changeCardMode(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey) {
        // Entry sends 01 and the attribute byte in positions 2 and 3. Exit sends 00 and FF, and
        // the flags have no effect.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x08;
        String s = ToolsUtils.testStringBuffer(admin ? 1 : 0, electronicReverse ? 1 : 0, timelinessKey ? 1 : 0);
        StringBuffer stringBuffer = new StringBuffer(s);
        for (int i = 0; i < 8 - s.length(); i++) {
            stringBuffer.append(0);
        }
        byte aByte = ToolsUtils.BitToByte(stringBuffer.reverse().toString());
        if (b) {
            bytes[2] = (byte) 0x01;
            bytes[3] = aByte;
        } else {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0xFF;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //进入/退出添加指纹管理
    void changeAddFingerprintManagement(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey) {
        // Same layout as changeCardMode, but with header F5 09.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x09;
        String s = ToolsUtils.testStringBuffer(admin ? 1 : 0, electronicReverse ? 1 : 0, timelinessKey ? 1 : 0);
        StringBuffer stringBuffer = new StringBuffer(s);
        for (int i = 0; i < 8 - s.length(); i++) {
            stringBuffer.append(0);
        }
        byte aByte = ToolsUtils.BitToByte(stringBuffer.reverse().toString());
        if (b) {
            bytes[2] = (byte) 0x01;
            bytes[3] = aByte;
        } else {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0xFF;
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //删除钥匙
    void deleteKey(int keyCode, int keyType) {
        // keyCode and keyType are each cut to their low 8 bits.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x0A;
        bytes[2] = (byte) keyCode;
        bytes[3] = (byte) keyType;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //获取钥匙数量
    void getKeyCount() {
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_GET_KEY_COUNT, mTypeAesKey), mWriteCharacteristic);
    }

    //获取钥匙信息
    void getKeyInfo(int keyType, int startOrder, int selectCount) {
        // Positions 2 to 4 carry the type, the start position and the count, each cut to one byte.
        // A count above 255 wraps, so 256 is sent as 0.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x0C;
        //钥匙属性
        bytes[2] = (byte) keyType;
        //起始序号
        bytes[3] = (byte) startOrder;
        //查询数量
        bytes[4] = (byte) selectCount;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //恢复出厂设置
    void restoreFactorySetting() {
        // The payload after the header is a fixed byte sequence ending with 00, and positions 10
        // to 14 stay zero.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x0D;
        bytes[2] = (byte) 0x52;
        bytes[3] = (byte) 0x65;
        bytes[4] = (byte) 0x73;
        bytes[5] = (byte) 0x74;
        bytes[6] = (byte) 0x6F;
        bytes[7] = (byte) 0x72;
        bytes[8] = (byte) 0x65;
        bytes[9] = (byte) 0x00;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //修改密码
    void changePassword(int keyCode, String originalPassword, String newPassword) {
        //密码都是用hex获取
        byte[] bytes = new byte[15];
        // Layout is F5 11, then keyCode in position 2, the old password in 3 to 8 and the new one
        // in 9 to 14.
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x11;
        //编码
        bytes[2] = (byte) keyCode;
        // A null or empty old password is replaced by the twelve-zero string before conversion.
        if (originalPassword == null || originalPassword.length() == 0) {
            byte[] bytes1 = ToolsUtils.StringtoHexBytes("000000000000");
            System.arraycopy(bytes1, 0, bytes, 3, 6);
        } else {
            StringBuffer stringBuffer = new StringBuffer(originalPassword);
            if (originalPassword.length() < 12) {
                for (int i = 0; i < 12 - originalPassword.length(); i++) {
                    stringBuffer.append('f');
                }
            }
            byte[] bytes1 = ToolsUtils.StringtoHexBytes(stringBuffer.toString());
            System.arraycopy(bytes1, 0, bytes, 3, 6);
        }
        // The new password is padded with 'f' to 12 characters, like the old one. A null
        // newPassword throws NullPointerException in this constructor.
        StringBuffer stringBuffer1 = new StringBuffer(newPassword);
        if (newPassword.length() < 12) {
            for (int i = 0; i < 12 - newPassword.length(); i++) {
                stringBuffer1.append('f');
            }
        }
        byte[] bytes2 = ToolsUtils.StringtoHexBytes(stringBuffer1.toString());
        System.arraycopy(bytes2, 0, bytes, 9, 6);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //app收到通知消息的确认
    void messageConfirm() {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x0E;
        // The 12 saved report bytes fill positions 2 to 13. This throws NullPointerException while
        // mCommandData is still null.
        System.arraycopy(mCommandData, 0, bytes, 2, 12);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //修改断开连接时间
    void updateTime(int time) {
        // Header 07 04 is the same one the 10 s and 240 s constants would be matched against in
        // their replies. The time is cut to one byte.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0x07;
        bytes[1] = (byte) 0x04;
        //断开连接时间
        bytes[2] = (byte) time;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //使设备进入可被网关添加模式
    void enableAddGateway(int time) {
        // The valid time is cut to one byte, so 300 goes out as 44.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x13;
        //有效时间
        bytes[2] = (byte) time;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //使网关进入搜索状态
    void enableGatewaySearch(int time) {
        // The search time is cut to one byte, as in enableAddGateway.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xF5;
        bytes[1] = (byte) 0x14;
        //有效时间
        bytes[2] = (byte) time;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //初始化二代卡
    void initCardV2(int cardOperationType, int NFCID, int keySectorsV1, int[] keySectionV1) {
        // Positions 3 to 6 hold NFCID big-endian, so 0x01020304 goes out as 01 02 03 04. Position
        // 7 holds the sector count cut to one byte.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x0A;
        bytes[2] = (byte) cardOperationType;
        bytes[3] = (byte) ((NFCID >> 24) & 0xFF);
        bytes[4] = (byte) ((NFCID >> 16) & 0xFF);
        bytes[5] = (byte) ((NFCID >> 8) & 0xFF);
        bytes[6] = (byte) (NFCID & 0xFF);
        bytes[7] = (byte) keySectorsV1;
        // The bitmap is built by appending each int as text, then cut into five 8-character slices
        // for positions 8 to 12. Fewer than 40 characters makes substring throw. A null or empty
        // array leaves positions 8 to 12 zero.
        if (keySectionV1 != null && keySectionV1.length != 0) {
            //扇区位图，每8位转为一个字节
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < keySectionV1.length; i++) {
                stringBuilder.append(keySectionV1[i]);
            }
            bytes[8] = ToolsUtils.BitToByte(stringBuilder.substring(0, 8));
            bytes[9] = ToolsUtils.BitToByte(stringBuilder.substring(8, 16));
            bytes[10] = ToolsUtils.BitToByte(stringBuilder.substring(16, 24));
            bytes[11] = ToolsUtils.BitToByte(stringBuilder.substring(24, 32));
            bytes[12] = ToolsUtils.BitToByte(stringBuilder.substring(32, 40));
            Log.i(TAG, ToolsUtils.bytesToHex(bytes));
        }
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //清空二代卡
    void clearCardV2() {
        // Fixed SunConstant payload, and reply 51 expects header 08 0B.
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_CLEAR_CARD_V2, mTypeAesKey), mWriteCharacteristic);
    }

    /**
     * Record from the last addCardV2KeyV0 call, replayed by case 152. It starts as a new
     * V2KeyV0Data.
     */
    private V2KeyV0Data mV2KeyV0Data = new V2KeyV0Data();
    /**
     * Packed word of the last record built. Only addCardV2KeyV0 writes it, and it is reset to 0 at
     * the start of each call.
     */
    private int byte0_1;

    //添加二代钥匙(版本0)
    void addCardV2KeyV0(int group, V2KeyV0Data v2KeyV0Data) {
        // Header 08 0C with the group in position 2. The record bytes follow from position 3,
        // depending on the group.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x0C;
        bytes[2] = (byte) group;

        byte[] arr = new byte[16];
        // The packing masks each field first, so out-of-range values lose their high bits. Group
        // 1, start 3 and end 5 give 1 | 12 | 2560 = 2573 (0x0A0D).
        byte0_1 = 0;
        byte0_1 |= (v2KeyV0Data.getNFC_group() & 0x03);
        byte0_1 |= ((v2KeyV0Data.getStartTime() & 0x7F) << 2);
        byte0_1 |= ((v2KeyV0Data.getEndTime() & 0x7F) << 9);
        Log.i(TAG, "byte0_1====" + byte0_1);
        // The word is stored big-endian, so 0x0A0D becomes arr[0]=0A and arr[1]=0D.
        arr[0] = (byte) ((byte0_1 >> 8) & 0xFF);
        arr[1] = (byte) (byte0_1 & 0xFF);

        // Duration and key number take two bytes each. The rolling code takes three bytes, so bits
        // above 23 are dropped. The NFC id takes four bytes, all big-endian.
        arr[2] = (byte) ((v2KeyV0Data.getDuration() >> 8) & 0xFF);
        arr[3] = (byte) (v2KeyV0Data.getDuration() & 0xFF);

        arr[4] = (byte) ((v2KeyV0Data.getKey() >> 8) & 0xFF);
        arr[5] = (byte) (v2KeyV0Data.getKey() & 0xFF);

        arr[6] = (byte) ((v2KeyV0Data.getRollingCode() >> 16) & 0xFF);
        arr[7] = (byte) ((v2KeyV0Data.getRollingCode() >> 8) & 0xFF);
        arr[8] = (byte) (v2KeyV0Data.getRollingCode() & 0xFF);

        arr[9] = (byte) ((v2KeyV0Data.getNFC_id() >> 24) & 0xFF);
        arr[10] = (byte) ((v2KeyV0Data.getNFC_id() >> 16) & 0xFF);
        arr[11] = (byte) ((v2KeyV0Data.getNFC_id() >> 8) & 0xFF);
        arr[12] = (byte) (v2KeyV0Data.getNFC_id() & 0xFF);

        // Each floor value is cut to one byte in arr[13] to arr[15].
        arr[13] = (byte) v2KeyV0Data.getFloor1();
        arr[14] = (byte) v2KeyV0Data.getFloor2();
        arr[15] = (byte) v2KeyV0Data.getFloor3();

        Log.i(TAG, "keyBytes====" + ToolsUtils.bytesToHex(arr));

        // Group 1 copies arr bytes 0 to 11 into positions 3 to 14, which fills the packet. Group 2
        // copies arr bytes 12 to 15 into positions 3 to 6. Any other group sends only the header
        // and the group byte.
        if (group == 1) {
            System.arraycopy(arr, 0, bytes, 3, 12);
        } else if (group == 2) {
            System.arraycopy(arr, 12, bytes, 3, 4);
        }
        Log.i(TAG, "data====" + ToolsUtils.bytesToHex(bytes) + "=========" + group);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //通过索引读取二代钥匙(钥匙版本0)
    void readCardV2KeyV0ByIndex(int index) {
        // The index is cut to one byte, so 256 goes out as 0.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x0E;
        bytes[2] = (byte) index;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    //通过NFCID读取二代钥匙（版本0）
    void readCardV2KeyV0ByNFCID(int NFCID, int NFCGroup) {
        // NFCID goes out big-endian in positions 2 to 5, and NFCGroup is cut to one byte in
        // position 6.
        byte[] bytes = new byte[15];
        bytes[0] = 0x08;
        bytes[1] = 0x0F;
        bytes[2] = (byte) ((NFCID >> 24) & 0xFF);
        bytes[3] = (byte) ((NFCID >> 16) & 0xFF);
        bytes[4] = (byte) ((NFCID >> 8) & 0xFF);
        bytes[5] = (byte) (NFCID & 0xFF);
        bytes[6] = (byte) NFCGroup;
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
    }

    @Override
    public void disconnect() {
        // Only clears isAuthFinish, so the next operation starts with a new permission check. The
        // session key, the send queue, the callbacks and mCommandType keep their values.
        isAuthFinish = false;
    }

    /**
     * Reports only while mCommandType is 11, 117 or 118; in any other state the value is dropped.
     */
    void sendErrorCallback(int value) {
        // In practice this passes -100, -115 and -117 from the add-admin flow to
        // mInnerAddAdminCallback, with a null key, empty strings and -1 as the last value.
        switch (mCommandType) {
            case 11:
            case 117:
            case 118:
                if (mInnerAddAdminCallback != null) {
                    mInnerAddAdminCallback.addAdminCallback(value, GetErrorStringUtils.getErrorMsg(value), "", "", null, "", -1);
                }
                break;
            default:
                break;
        }
    }

    //锁返回的状态字节转换为错误码
    int getErrorCode(byte data) {
        // -101 is the starting value, and it is what 0x02 and 0x09 return because their case
        // leaves it unchanged. For example, 0x85 maps to -132, 0x0C to -119, and an unlisted byte
        // such as 0x40 to -116 through the default.
        int code = -101;
        switch (data) {
            // 0x80 to 0x89 map in order to -127 down to -136.
            case (byte) 0x80:
                code = -127;
                break;
            case (byte) 0x81:
                code = -128;
                break;
            case (byte) 0x82:
                code = -129;
                break;
            case (byte) 0x83:
                code = -130;
                break;
            case (byte) 0x84:
                code = -131;
                break;
            case (byte) 0x85:
                code = -132;
                break;
            case (byte) 0x86:
                code = -133;
                break;
            case (byte) 0x87:
                code = -134;
                break;
            case (byte) 0x88:
                code = -135;
                break;
            case (byte) 0x89:
                code = -136;
                break;
            case (byte) 0x01:
                code = -100;
                break;
            case (byte) 0x02:
            case (byte) 0x09:
                break;
            // 0x03 to 0x08 map in order to -102 down to -107, while 0x01 gives -100.
            case (byte) 0x03:
                code = -102;
                break;
            case (byte) 0x04:
                code = -103;
                break;
            case (byte) 0x05:
                code = -104;
                break;
            case (byte) 0x06:
                code = -105;
                break;
            case (byte) 0x07:
                code = -106;
                break;
            case (byte) 0x08:
                code = -107;
                break;
            // 0x0A to 0x13 map in order to -117 down to -126.
            case (byte) 0x0A:
                code = -117;
                break;
            case (byte) 0x0B:
                code = -118;
                break;
            case (byte) 0x0C:
                code = -119;
                break;
            case (byte) 0x0D:
                code = -120;
                break;
            case (byte) 0x0E:
                code = -121;
                break;
            case (byte) 0x0F:
                code = -122;
                break;
            case (byte) 0x10:
                code = -123;
                break;
            case (byte) 0x11:
                code = -124;
                break;
            case (byte) 0x12:
                code = -125;
                break;
            case (byte) 0x13:
                code = -126;
                break;
            default:
                code = -116;
                break;
        }
        return code;
    }


    //第一次协商
    void method1() {
        // First key negotiation step of a password bind. The caller sets mCommandType to 117 so
        // case 117 decodes the reply.
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_SEQ1, mTypeAesKey), mWriteCharacteristic);
    }

    //第二次协商
    void method2() {
        // Second negotiation step, sent from case 117. The caller then sets 118 so case 118
        // decodes the reply and finishes the bind.
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_SEQ2, mTypeAesKey), mWriteCharacteristic);
    }

    //校验时间
    void calibrateTime() {
        Log.i(TAG, "准备校验时间");
        // Header 03 01, with the value from TimeUtils.getUTCTimes in positions 2 to 5, big-endian.
        // The current time is read at the moment of the call, so a replay after the permission
        // reply sends a fresh value.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0x03;
        bytes[1] = (byte) 0x01;
        //获取时间
        Calendar instance = Calendar.getInstance();
        int utcTimes = TimeUtils.getUTCTimes(instance.getTimeInMillis());
        bytes[2] = (byte) ((utcTimes >> 24) & 0xFF);
        bytes[3] = (byte) ((utcTimes >> 16) & 0xFF);
        bytes[4] = (byte) ((utcTimes >> 8) & 0xFF);
        bytes[5] = (byte) (utcTimes & 0xFF);
        sendBytes(mCommandUtils.createCommandData(bytes, mTypeAesKey), mWriteCharacteristic);
        // Setting 17 here is what routes the next reply of a non-password bind from case 11 to the
        // time reply case. The callers that also set 17 end in the same state.
        mCommandType = 17;
    }

    //扔存起来，准备发送数据
    void sendBytes(byte[] data, BluetoothGattCharacteristic ch) {
        // Appends the packet to the FIFO and tries to write at once. If a write is in flight, the
        // packet waits for appendSendData.
        if (DBG) Log.i(TAG, "sendBytes: 准备写入数据");
        Pair<BluetoothGattCharacteristic, byte[]> pair = new Pair<>(ch, data);
        mLinkedList.offer(pair);
        send();
    }

    /**
     * Must run after each write completes, because send() writes only while isBusy is false and
     * only this method clears the flag. It clears the flag, then writes the next queued packet. A
     * write that returns false leaves the flag false, and the rest of the queue waits for the next
     * sendBytes or appendSendData call.
     */
    public void appendSendData() {
        if (DBG) Log.i(TAG, "appendSendData: 发送完成");
        isBusy = false;
        // With no link or an empty queue, isBusy simply stays false, so the next sendBytes writes
        // immediately.
        if (mBluetoothGatt != null && mLinkedList.size() > 0) {
            Pair<BluetoothGattCharacteristic, byte[]> poll = mLinkedList.poll();
            BluetoothGattCharacteristic characteristic = poll.first;
            characteristic.setValue(poll.second);
            boolean b = mBluetoothGatt.writeCharacteristic(characteristic);
            if (DBG) Log.i(TAG, "appendSendData: 写入数据成功" + b);
            if (DBG) SunUtils.printHexString("appendSendData 准备写入数据：", poll.second);
            // Marked busy again when the write was accepted, so that a send() arriving before the
            // next completion only queues its packet.
            isBusy = b;
        }
    }

    /**
     * True from an accepted writeCharacteristic until the next appendSendData. It is never reset
     * on disconnect.
     */
    private boolean isBusy = false;

    /**
     * Writes the head of the queue only when no write is in flight. The pair is removed by poll()
     * before writeCharacteristic is called. If the write returns false, isBusy stays false and the
     * pair is not put back.
     */
    private void send() {
        if (!isBusy) {
            if (mBluetoothGatt != null && mLinkedList.size() > 0) {
                if (DBG) Log.i(TAG, "send: 直接写入");
                Pair<BluetoothGattCharacteristic, byte[]> poll = mLinkedList.poll();
                BluetoothGattCharacteristic characteristic = poll.first;
                characteristic.setValue(poll.second);
                if (DBG) SunUtils.printHexString("send 准备写入数据：", poll.second);
                boolean b = mBluetoothGatt.writeCharacteristic(characteristic);
                if (DBG) Log.i(TAG, "send: 写入数据成功" + b);
                isBusy = b;
            }
        } else {
            if (DBG) Log.i(TAG, "send: 推迟发送");
        }
    }

    //开锁
    private void unlock() {
        // Fixed unlock payload. userUnlock sends it directly, and case 10 sends it when replaying
        // pending code 120.
        sendBytes(mCommandUtils.createCommandData(SunConstant.COMMAND_UNLOCK_LOCK, mTypeAesKey), mWriteCharacteristic);
    }

    //是否身份验证完成
    boolean isAuthFinish = false;
}
