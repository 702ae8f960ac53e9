/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: the activity and application lifecycle hooks.
 * Nothing is reported; a Begin starts a trace named after the screen and the End closes it.
 */
package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

public class NBSAppInstrumentation {

    public static void attachBaseContextBeginIns(Context context) {
        NBSTraceEngine.startTracing("attachBaseContext:" + (context == null ? "" : context.getPackageName()));
    }

    public static void attachBaseContextEndIns() {
        NBSTraceEngine.endTracing();
    }

    public static void applicationCreateBeginIns() {
        NBSTraceEngine.startTracing("applicationCreate");
    }

    public static void applicationCreateEndIns() {
        NBSTraceEngine.endTracing();
    }

    public static void activityCreateBeginIns(String name) {
        NBSTraceEngine.startTracing(name);
    }

    public static void activityCreateEndIns() {
        NBSTraceEngine.endTracing();
    }

    public static void activityRestartBeginIns(String name) {
        NBSTraceEngine.startTracing(name);
    }

    public static void activityRestartEndIns() {
        NBSTraceEngine.endTracing();
    }

    public static void activityResumeBeginIns(String name) {
        NBSTraceEngine.startTracing(name);
    }

    public static void activityResumeEndIns() {
        NBSTraceEngine.endTracing();
    }

    public static void activityStartEndIns() {
        NBSTraceEngine.endTracing();
    }
}
