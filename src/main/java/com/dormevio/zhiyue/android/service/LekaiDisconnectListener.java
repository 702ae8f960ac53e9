/*
 * When the library reports a device disconnect, this listener restarts scanning on the owning
 * LekaiUnlockService; it ignores the device and both integer arguments.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.module.Device;

class LekaiDisconnectListener implements OnDisconnectCallback {
    final LekaiUnlockService service;

    LekaiDisconnectListener(LekaiUnlockService lekaiUnlockService) {
        service = lekaiUnlockService;
    }

    public void disconnect(Device device, int i, int i2) {
        this.service.deviceScanner.startScanDevice();
        Logger.d("LekaiUnlockService", "setOnDisconnectCallback disconnect");
    }
}
