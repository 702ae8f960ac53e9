/*
 * Declares what each lock model does once connected: take the GATT and subscribe to its
 * notifications, then run commands. Most commands take their arguments, the credential the command
 * needs and a callback of their own type. A command call returns before the lock replies, and the
 * reply bytes come back through parseResponse. Multi-packet writes advance one packet per
 * acknowledgement through appendSendData. The callbacks report errorCode 0 on success, and
 * ParkProduct adds the parking-lock commands to this set.
 */
package com.brarolia.library.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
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
import com.brarolia.library.module.V2KeyV0Data;

/**
 * A lock model's protocol over a connected GATT: BleService hands it the GATT, every notification
 * and every write acknowledgement, and MiddleLayer sends its commands through it.
 */
public interface LockProduct {
    /**
     * Later commands write through the GATT given here, so this comes before any command;
     * setNotify retries the subscription that this call could not make.
     */
    void getService(BluetoothGatt gatt);

    /** Subscribes once more to a notification that getService could not subscribe to. */
    void setNotify(BluetoothGatt gatt);

    /** The last write was acknowledged: sends the next queued packet. */
    void appendSendData();

    void getBattery(byte[] adminPsd, InnerGetBatteryCallback callback);

    /**
     * Answers with the lock's id and name, an AES key, a command sequence and its battery level,
     * all in one InnerAddAdminCallback call.
     */
    void addLockAdmin(boolean password, String mac, byte[] pwdOrAddAdminAesKey, InnerAddAdminCallback callback);

    /**
     * Takes the address as bytes, where addLockAdmin and calibrateTime take a String, and it takes
     * no credential argument.
     */
    void userUnlock(byte[] mac, InnerUserUnlockCallback callback);

    /**
     * Has the same shape as factoryCalibrateTime; the two differ in taking an admin credential or
     * a factory one, and both answer through InnerCalibrateTimeCallback.
     */
    void calibrateTime(String mac, int slot, byte[] adminPsd, InnerCalibrateTimeCallback callback);

    void factoryCalibrateTime(String mac, int slot, byte[] factoryPsd, InnerCalibrateTimeCallback callback);

    /**
     * The request and respond calls both take a credential named requestEntryCardKey, but they
     * answer through different callback types.
     */
    void requestEntryCardReaderMode(byte[] requestEntryCardKey, InnerRequestEntryCardReaderModeCallback callback);

    void respondEntryCardReaderMode(byte[] requestEntryCardKey, InnerRespondEntryReaderModeCardCallback callback);

    /**
     * Preset forms of updateTime(int): the command tables hold ready 10- and 240-second versions.
     */
    void updateTime10S(byte[] updateTimeKey, InnerUpdateTimeCallback callback);

    void updateTime240S(byte[] updateTimeKey, InnerUpdateTimeCallback callback);

    void addCard(byte[] entranceUniqueId, byte[] addCardKey, InnerAddCardCallback callback);

    void clearCard(byte[] clearCardKey, InnerClearCardCallback callback);

    void cardStatus(byte[] cardStatusKey, InnerCardStatusCallback callback);

    void openLockDuration1S(long time, byte[] openLockDurationKey, InnerOpenLockDurationTimeCallback callback);

    void openLockDuration100MS(long time, byte[] openLockDurationKey, InnerOpenLockDurationTimeCallback callback);

    void locationCode(int location, byte[] locationCodeKey, InnerLocationCodeCallback callback);

    void reset(byte[] resetKey, InnerResetCallback callback);

    void getLockInfo(byte[] lockInfoKey, InnerGetLockInfoCallback callback);

    void getLockState(byte[] lockStateKey, InnerGetLockStateCallback callback);

    /**
     * This and the next four calls each set one lock option, four by boolean and
     * changeLockUseState by int; each answer carries only errorCode and errorMsg.
     */
    void changeNormalOpen(boolean b, byte[] changeNormalOpenKey, InnerChangeNormalOpenCallback callback);

    void changeElectronicLock(boolean b, byte[] changeElectronicLockKey, InnerChangeElectronicLockCallback callback);

    void changeOpenTone(boolean b, byte[] changeOpenToneKey, InnerChangeOpenToneCallback callback);

    void changeLockUseState(int state, byte[] changeLockUseStateKey, InnerChangeLockUseStateCallback callback);

    void changeAntiLockAlarm(boolean b, byte[] changeAntiLockAlarmKey, InnerChangeAntiLockAlarmCallback callback);

    /**
     * The flags admin, electronicReverse and timelinessKey recur in changeAddCardMode and
     * changeAddFingerprintManagement; this answer also carries the password as an int.
     */
    void addLockPassword(boolean admin, boolean electronicReverse, boolean timelinessKey, String password, byte[] addLockPasswordKey, InnerAddLockPasswordCallback callback);

    void changeAddCardMode(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey, byte[] changeAddCardModeKey, InnerChangeAddCardModeCallback callback);

    /**
     * Its answer adds a fingerprint int that the card-mode answer lacks.
     */
    void changeAddFingerprintManagement(boolean b, boolean admin, boolean electronicReverse, boolean timelinessKey, byte[] changeAddFingerprintManagementKey, InnerChangeAddFingerprintManagementCallback callback);

    void deleteKey(int number, int type, byte[] deleteKeyKey, InnerDeleteKeyCallback callback);

    /**
     * Answers with three separate counts for cards, fingerprints and passwords, while getKeyInfo
     * returns a count plus a list of KeyInfo.
     */
    void getKeyCount(byte[] getKeyCountKey, InnerGetKeyCountCallback callback);

    void getKeyInfo(int type, int orderData, int countData, byte[] getKeyInfoKey, InnerGetKeyInfoCallback callback);

    void restoreFactorySetting(byte[] restoreFactorySettingKey, InnerRestoreFactorySettingCallback callback);

    void changePassword(int keyCode, String originalPassword, String newPassword, byte[] changePasswordKey, InnerChangePasswordCallback callback);

    /**
     * These two take no credential, only the callback; their answers carry a countNumber, and the
     * fingerprint answer also carries an order.
     */
    void addFingerprintNotify(InnerAddFingerprintNotifyCallback callback);

    void addCardNotify(InnerAddCardNotifyCallback callback);

    void messageConfirm(byte[] messageConfirmKey, InnerMessageConfirmCallback callback);

    void updateTime(int time, byte[] updateTimeKey, InnerUpdateTimeCallback callback);

    void enableAddGateway(int addGatewayTime, byte[] enableAddGatewayKey, InnerEnableAddGatewayCallback callback);

    void enableGatewaySearch(int searchTime, byte[] enableGatewaySearchKey, InnerEnableGatewaySearchCallback callback);

    /**
     * Also takes no credential; its answer carries two gateway MAC strings.
     */
    void addGatewayLog(InnerAddGatewayLogCallback callback);

    void initCardV2(int operationType, int NFCID, int keySectorsV1, int[] keySectionV1, byte[] initializationKey, InnerInitCardV2Callback callback);

    void clearCardV2(byte[] clearCardV2, InnerClearCardV2Callback callback);

    void addCardV2KeyV0(int group, V2KeyV0Data data, byte[] addCardV2KeyV0, InnerAddCardV2KeyV0Callback callback);

    /**
     * Two reads of the same card key, one by index and one by NFCID and NFCGroup; in both, the
     * credential parameter is named addCardV2KeyV0ByIndex.
     */
    void readCardV2KeyV0ByIndex(int index, byte[] addCardV2KeyV0ByIndex, InnerReadCardV2KeyV0ByIndexCallback callback);

    void readCardV2KeyV0ByNFCID(int NFCID, int NFCGroup, byte[] addCardV2KeyV0ByIndex, InnerReadCardV2KeyV0ByNFCIDCallback callback);

    /**
     * BleService delivers each notification here with its characteristic. The command methods
     * return before the lock answers, so this is how replies reach the callbacks they were given.
     */
    void parseResponse(BluetoothGattCharacteristic characteristic, byte[] data);

    void disconnect();
}
