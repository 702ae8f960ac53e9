/*
 * Runnable that shows the soft keyboard for the phone_num_new EditText of a
 * VipTougaoBindPhoneVerifyActivity. It looks the view up only when run, so the activity's layout
 * must already be set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class PhoneInputFocusRunnable implements Runnable {

    final VipTougaoBindPhoneVerifyActivity activity;

    PhoneInputFocusRunnable(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils2.showSoftInput((EditText) activity.findViewById(R.id.phone_num_new), activity.app, false);
    }

}
