/*
 * Reacts to Bluetooth adapter state changes for LekaiUnlockService. On STATE_ON it notifies the
 * optional state callback and restarts device scanning. On STATE_OFF it only notifies the
 * callback.
 */
package com.dormevio.zhiyue.android.service;

import android.bluetooth.BluetoothAdapter;

import com.dormevio.zhiyue.android.utils.Logger;
import com.brarolia.library.api.OnBluetoothStateListener;

class LekaiBluetoothListener implements OnBluetoothStateListener {
    final LekaiUnlockService service;

    LekaiBluetoothListener(LekaiUnlockService lekaiUnlockService) {
        service = lekaiUnlockService;
    }

    public void onBluetoothState(int i, String str) {
        Logger.d("LekaiUnlockService", "setOnBluetoothStateCallback onBluetoothState i:" + i + "  s;" + str);
        if (i == BluetoothAdapter.STATE_ON) {
            if (this.service.stateCallback != null) {
                this.service.stateCallback.onBluetoothOn();
            }
            // Scanning starts on STATE_ON even when no state callback is set; intermediate states
            // such as turning on or off do nothing.
            this.service.deviceScanner.startScanDevice();
        } else if (i == BluetoothAdapter.STATE_OFF && this.service.stateCallback != null) {
            this.service.stateCallback.onBluetoothOff();
        }
    }
}
