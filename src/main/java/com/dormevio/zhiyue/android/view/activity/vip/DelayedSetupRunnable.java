/*
 * Task run later on the phone-bind screen that opens the soft keyboard on the new-phone field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * Opens the keyboard on the phone field once the screen has settled.
 */
class DelayedSetupRunnable implements Runnable {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    DelayedSetupRunnable(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped when the activity is already finishing, since the screen may close before the
        // task runs.
        if (!activity.isFinishing()) {
            KeyboardUtils2.showSoftInput((EditText) activity.findViewById(R.id.phone_num_new), activity.app, false);
        }
    }
}
