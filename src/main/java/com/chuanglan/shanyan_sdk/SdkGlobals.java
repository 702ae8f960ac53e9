package com.chuanglan.shanyan_sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State shared by the sign-in tasks.
 */
public final class SdkGlobals {
    /** Wall-clock time (ms) of the last sign-in start. */
    public static volatile long lastStartMillis;
    /** Uptime (ms) of the last sign-in start; results report their duration from it. */
    public static volatile long authStartUptime;
    /** 0: carrier settings not loaded, 1: loading, 2: loaded. */
    public static final AtomicInteger authState = new AtomicInteger(0);
    /** A sign-in was asked for while the settings were loading; it starts once they are. */
    public static final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    private SdkGlobals() {
    }
}
