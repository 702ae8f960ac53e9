/*
 * Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.LinkedME).
 * The deep-link service is not available here: the settings are kept and no link ever arrives.
 */
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {
    private static LinkedME instance;
    private boolean privacyAccepted = true;
    private boolean debug;
    private boolean immediate;
    private String handleActivity;

    /** Sets up the SDK. */
    public static synchronized LinkedME getInstance(Context context) {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    /** The SDK once getInstance(context) has run, else null. */
    public static synchronized LinkedME getInstance() {
        return instance;
    }

    /** Whether the user accepted the privacy terms. */
    public void setPrivacyAccepted(boolean accepted) {
        this.privacyAccepted = accepted;
    }

    /** Debug mode. */
    public void setDebug() {
        this.debug = true;
    }

    /** Whether a link opens its screen at once. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    /** The activity that handles incoming links. */
    public void setHandleActivity(String activityClassName) {
        this.handleActivity = activityClassName;
    }
}
