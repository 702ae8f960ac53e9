/*
 * Sorts devices reported by a Bluetooth scan by lock version: version "2" is only logged, and
 * version "5" is stored on the app model as the card reader when its MAC differs from the stored
 * one. Every other device is tracked in the service's foundMacs set and lockDevices list and then
 * passed to notifyDeviceFound. A new MAC gets a LockDevices record stamped with the current time
 * and persisted through saveLockDevices, while a known MAC has its time refreshed only when the
 * stored time is more than five minutes old.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.unlock.LockDevices;
import com.dormevio.zhiyue.android.utils.Logger;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.module.Device;

class LekaiDeviceFoundListener implements OnFoundDeviceListener {

	LekaiDeviceFoundListener(LekaiUnlockService service) {
		this.service = service;
	}

	@Override
	public void foundDevice(Device device) {
		if ("2".equals(device.getLockVersion())) { // 目前无视车位锁
			Logger.d("LekaiUnlockService", "foundDevice LOCK_VERSION_PARK_LOCK" + device.getLockMac());
		} else if ("5".equals(device.getLockVersion())) { // 读卡器标记一下
			Device existDevice = ZhiyueApplication.getInstance().getModel().getDeviceLekai_cardreader();
			// A null stored reader always takes the new device; an equal MAC leaves the stored
			// object unchanged.
			if (existDevice == null || !device.getLockMac().equals(existDevice.getLockMac())) {
				Logger.d("LekaiUnlockService", "foundDevice LOCK_VERSION_CARDREADER" + device.getLockMac());
				ZhiyueApplication.getInstance().getModel().setDeviceLekai_cardreader(device);
			}
		} else {
			if (service.foundMacs.contains(device.getLockMac())) {
				// 超过5分钟再次发现时刷新时间
				for (LockDevices lockDevices : service.lockDevices) {
					if (lockDevices.getMac().equals(device.getLockMac())) {
						// 300000 ms is five minutes, so a device seen again after two minutes
						// keeps its old time and is not saved again.
						if (System.currentTimeMillis() - lockDevices.getTime() > 300000L) {
							Logger.d("LekaiUnlockService", "foundDevice update mDevices  deviceMac: " + device.getLockMac());
							lockDevices.setTime(System.currentTimeMillis());
							service.saveLockDevices();
						}
					}
				}
			} else {
				Logger.d("LekaiUnlockService", "foundDevice add mDevices  deviceMac: " + device.getLockMac());
				service.foundMacs.add(device.getLockMac());
				LockDevices lockDevices = new LockDevices();
				lockDevices.setMac(device.getLockMac());
				lockDevices.setCipher_id(device.getCipherId());
				lockDevices.setProtocol_version(device.getProtocolVersion());
				// The Bluetooth device name is stored as the model.
				lockDevices.setModel(device.getBluetoothDevice().getName());
				lockDevices.setTime(System.currentTimeMillis());
				service.lockDevices.add(lockDevices);
				service.saveLockDevices();
			}

			service.notifyDeviceFound(device);
		}
	}

	final LekaiUnlockService service;
}
