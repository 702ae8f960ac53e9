/*
 * Receives log callbacks from the HMS agent and discards them. All five level methods have empty
 * bodies, and none of them reads the stored application reference.
 */
package com.dormevio.zhiyue.android;

import io.rong.push.platform.hms.common.HMSAgentLog;

class NoOpHmsLogCallback implements HMSAgentLog.IHMSAgentLogCallback {
    final ZhiyueApplication app;

    NoOpHmsLogCallback(ZhiyueApplication app) {
        this.app = app;
    }

    @Override
    public void logD(String s, String s1) {

    }

    @Override
    public void logE(String s, String s1) {

    }

    @Override
    public void logI(String s, String s1) {

    }

    @Override
    public void logV(String s, String s1) {

    }

    @Override
    public void logW(String s, String s1) {

    }
}
