package com.brarolia.library.module;

import android.bluetooth.BluetoothDevice;

/**
 * A lock that a scan found: the Bluetooth device, its signal strength, and what the stored key
 * (LocalKey) says about it.
 */
public class Device {
    private final BluetoothDevice bluetoothDevice;
    private final int rssi;
    private final String lockMac;
    private final String cipherId;
    private final String lockVersion;
    private final String protocolVersion;
    private final int needSettingTime;

    /**
     * @param needSettingTime 1 when the lock's clock has to be set before it is opened
     */
    public Device(BluetoothDevice bluetoothDevice, int rssi, LocalKey key, int needSettingTime) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.lockMac = bluetoothDevice.getAddress();
        this.cipherId = key.getCipherId();
        this.lockVersion = key.getDeviceType();
        this.protocolVersion = key.getModel();
        this.needSettingTime = needSettingTime;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /** The Bluetooth address. */
    public String getMac() {
        return bluetoothDevice.getAddress();
    }

    /** The lock's MAC, under which its key is stored. */
    public String getLockMac() {
        return lockMac;
    }

    public int getRssi() {
        return rssi;
    }

    public String getCipherId() {
        return cipherId;
    }

    /** The device type of the lock ("2" parking lock, "5" card reader, ...; see DeviceUtils). */
    public String getLockVersion() {
        return lockVersion;
    }

    /** The lock model, which fixes the protocol the lock speaks. */
    public String getProtocolVersion() {
        return protocolVersion;
    }

    public int isNeedSettingTime() {
        return needSettingTime;
    }
}
