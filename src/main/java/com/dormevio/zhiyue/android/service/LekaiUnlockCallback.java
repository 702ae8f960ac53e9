/*
 * Handles the library's unlock result for one device. It records the current time in the service's
 * unlockTimes map, keyed by the device's Bluetooth address, whatever the code and status are, then
 * passes the status on to a LekaiUnlockSuccessTask.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.Logger;
import com.brarolia.library.api.OnUserUnlockCallback;
import com.brarolia.library.module.Device;

class LekaiUnlockCallback implements OnUserUnlockCallback {

	LekaiUnlockCallback(LekaiUnlockService service, Device device) {
		this.service = service;
		this.device = device;
	}

	@Override
	public void OnUserUnlockCallback(int code, String message, int status) {
		Logger.d("LekaiUnlockService", "unlockDevice OnUserUnlockCallback i:" + code + "  s:" + message + "  i1:" + status);
		service.unlockTimes.put(device.getBluetoothDevice().getAddress(), System.currentTimeMillis());
		// Posting to the main looper runs the follow-up on the main thread, whichever thread
		// delivered the callback.
		new Handler(Looper.getMainLooper()).post(new LekaiUnlockSuccessTask(this, status));
	}

	final LekaiUnlockService service;
	final Device device;
}
