/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: no traces leave the device. It only keeps the
 * name and start time of the trace that was started last, on this thread.
 */
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;

public class NBSTraceEngine {
    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();
    private static final ThreadLocal<Long> STARTED_AT = new ThreadLocal<>();

    public static void startTracing(String name) {
        CURRENT.set(name);
        STARTED_AT.set(SystemClock.uptimeMillis());
    }

    public static void startTracingInFragment(String name) {
        startTracing(name);
    }



    static void endTracing() {
        CURRENT.remove();
        STARTED_AT.remove();
    }
}
