/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK's agent. The tracing service is not available here:
 * start() keeps the settings and sends nothing.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static String userIdentifier;
    private final String licenseKey;
    private boolean locationServiceEnabled;
    private boolean started;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        this.locationServiceEnabled = enabled;
        return this;
    }

    public void start(Context context) {
        started = licenseKey != null && context != null;
    }

    public void startInApplication(Context context) {
        start(context);
    }


    public static void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }

}
