/*
 * Stand-in for the XXPermissions library (com.hjq.permissions): the plain name of the request
 * builder, which hands on to e (the same class under its obfuscated name).
 */
package com.hjq.permissions;

import android.app.Activity;

public class XXPermissions {
    private final e request;

    private XXPermissions(Activity activity) {
        this.request = e.ad(activity);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        request.l(names);
        return this;
    }

    public void request(b_2 callback) {
        request.a(callback);
    }
}
