/*
 * Picks the lock implementation for a device: a lock version of exactly "2" yields a SunParkLock,
 * and any other value, including null, yields a SunLock.
 */
package com.brarolia.library;

import com.brarolia.library.Sun.SunLock;
import com.brarolia.library.Sun.SunParkLock;
import com.brarolia.library.interfaces.LockProduct;
import com.brarolia.library.module.Device;

    public class LockFactory {
        public static LockProduct getInstance(Device device) {
            if ("2".equals(device.getLockVersion())) {
                return new SunParkLock();
            } else {
                return new SunLock();
            }
        }
    }
