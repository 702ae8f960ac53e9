package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The one-click sign-in screen. It is opened only once a carrier has confirmed the phone number, which
 * the carriers' services here never do; while it is shown, activityRef lets the SDK close it.
 */
public class ShanYanOneKeyActivity extends Activity {
    /** The screen while it is shown, else null. */
    public static WeakReference<ShanYanOneKeyActivity> activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (activityRef != null && activityRef.get() == this) {
            activityRef = null;
        }
        super.onDestroy();
    }
}
