package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * Told of each lock that a scan finds.
 */
public interface OnFoundDeviceListener {
    void foundDevice(Device device);
}
