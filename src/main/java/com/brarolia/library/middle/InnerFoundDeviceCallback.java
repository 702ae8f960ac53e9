package com.brarolia.library.middle;

import com.brarolia.library.module.Device;

/**
 * BleService event handed up to MiddleLayer.
 */
public interface InnerFoundDeviceCallback {
    void foundDevice(Device device);
}
