/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: tells foreground from background by counting
 * started activities. Nothing is reported.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private int startedCount;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String activityName) {
        startedCount++;
    }

    public synchronized void activityStopped(String activityName) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

}
