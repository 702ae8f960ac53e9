/*
 * Runs on the main thread after an unlock callback and sends the device's cipher id and the
 * status, as a string, to the service's unlockByCipher.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

class LekaiUnlockSuccessTask implements Runnable {

	LekaiUnlockSuccessTask(LekaiUnlockCallback callback, int status) {
		owner = callback;
		this.status = status;
	}

	@Override
	public void run() {
		Logger.d("LekaiUnlockService", "开锁成功");
		owner.service.unlockByCipher(owner.device.getCipherId(), String.valueOf(status));
	}

	final LekaiUnlockCallback owner;
	final int status;
}
