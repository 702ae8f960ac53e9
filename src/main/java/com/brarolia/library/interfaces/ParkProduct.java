package com.brarolia.library.interfaces;

import com.brarolia.library.middle.InnerUserOperateParkLockCallback;

/**
 * The commands that only a parking lock takes, beside those of LockProduct.
 */
public interface ParkProduct extends LockProduct {
    void userParkUnLock(byte[] aesKey, InnerUserOperateParkLockCallback callback);

    void userParkLock(byte[] aesKey, InnerUserOperateParkLockCallback callback);
}
