package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Calls a phone number through the dialer (CallHelper.call).
 */
public class PhoneCallHelper {

    public static void call(ZhiyueModel model, Activity activity, String phone) {
        CallHelper.call(model, activity, phone);
    }
}
