/*
 * Stand-in for the LinkedME deep-link SDK (obfuscated com.microquation.linkedme.android.a, LinkedME).
 * The deep-link service is not available here: the settings are kept and no link ever arrives.
 */
package com.microquation.linkedme.android;

import android.content.Context;

public class a_2 {
    private static a_2 instance;
    private boolean privacyAccepted = true;
    private boolean debug;
    private boolean immediate;
    private String handleActivity;

    /** Sets up the SDK (getInstance(context)). */
    public static synchronized a_2 db(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The SDK once db() has run, else null. */
    public static synchronized a_2 aLk() {
        return instance;
    }

    /** Whether the user accepted the privacy terms. */
    public void eq(boolean accepted) {
        this.privacyAccepted = accepted;
    }

    /** Debug mode. */
    public void aLm() {
        this.debug = true;
    }

    /** Whether a link opens its screen at once. */
    public void eo(boolean immediate) {
        this.immediate = immediate;
    }

    /** The activity that handles incoming links. */
    public void tY(String activityClassName) {
        this.handleActivity = activityClassName;
    }
}
