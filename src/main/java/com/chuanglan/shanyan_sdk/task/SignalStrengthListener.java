/*
 * On each signal update it takes the lowest dBm across the reported cells and stores it in
 * helper.dbm, or -1 when no cells are reported. It also stores the SignalStrength's text in
 * helper.cellInfo.
 */
package com.chuanglan.shanyan_sdk.task;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Keeps NetworkSignalHelper's mobile signal strength (dBm) and its description up to date.
 */
class SignalStrengthListener extends PhoneStateListener {
    final NetworkSignalHelper helper;

    SignalStrengthListener(NetworkSignalHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // MAX_VALUE means no cell has been seen yet; with an empty list it survives the loop and
        // becomes -1.
        int dbm = Integer.MAX_VALUE;
        for (android.telephony.CellSignalStrength strength : signalStrength.getCellSignalStrengths()) {
            dbm = Math.min(dbm, strength.getDbm());
        }
        helper.dbm = dbm == Integer.MAX_VALUE ? -1 : dbm;
        helper.cellInfo = signalStrength.toString();
    }
}
