/*
 * Stand-in for the LinkedME deep-link SDK under its plain name: hands on to a_2 (the same class
 * under its obfuscated name).
 */
package com.microquation.linkedme.android;

public class LinkedME {
    private final a_2 sdk;

    private LinkedME(a_2 sdk) {
        this.sdk = sdk;
    }

    /** The SDK once it is set up, else null. */
    public static LinkedME getInstance() {
        a_2 sdk = a_2.aLk();
        return sdk == null ? null : new LinkedME(sdk);
    }

    public void setImmediate(boolean immediate) {
        sdk.eo(immediate);
    }
}
