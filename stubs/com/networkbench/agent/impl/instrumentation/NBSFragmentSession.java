/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: fragment lifecycle hooks. Nothing is reported;
 * the session remembers which fragments have started.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only the started set and NBSTraceEngine's per-thread trace change here; the Tingyun agent
 * records fragment load timings, which this stub never measures or sends.
 */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();
    private final Set<String> started = new LinkedHashSet<>();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public synchronized void fragmentSessionStarted(String className, String fragmentName) {
        started.add(fragmentName);
    }


    public static void fragmentOnCreateEnd(String className) {
        NBSTraceEngine.endTracing();
    }

    public static void fragmentOnCreateViewBegin(String className, String fragmentName, ViewGroup container) {
        NBSTraceEngine.startTracing(fragmentName);
    }

    public static void fragmentOnCreateViewEnd(String className, String fragmentName) {
        NBSTraceEngine.endTracing();
    }

    public static void fragmentSessionResumeBegin(String className, String fragmentName) {
        NBSTraceEngine.startTracing(fragmentName);
    }

    public static void fragmentSessionResumeEnd(String className, String fragmentName) {
        NBSTraceEngine.endTracing();
    }

    public synchronized void fragmentSessionPause(String className, boolean visible) {
        if (!visible) {
            started.remove(className);
        }
    }

    public static void fragmentStartEnd(String className, String fragmentName) {
        NBSTraceEngine.endTracing();
    }
}
