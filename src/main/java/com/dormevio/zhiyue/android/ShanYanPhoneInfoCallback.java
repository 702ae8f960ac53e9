/*
 * Handles the phone-info result. Code 1022 sets the ShanYan status to 2; any other code schedules
 * another request 1200 ms later through PhoneInfoRetryRunnable.
 */
package com.dormevio.zhiyue.android;

import android.os.Handler;

import com.chuanglan.shanyan_sdk.listener.PhoneInfoListener;
import com.dormevio.zhiyue.android.utils.Logger;

class ShanYanPhoneInfoCallback implements PhoneInfoListener {
    final ZhiyueApplication app;

    ShanYanPhoneInfoCallback(ZhiyueApplication app) {
        this.app = app;
    }

    @Override
    public void onPhoneInfoStatus(final int code, String result) {
        Logger.d("ZhiyueApplication", "ShanYan PhoneInfoStatus  code==" + code + "   result==" + result);
        // The counter lives on the application and is incremented for every result, success
        // included. Example: the 10th result sees retryCount 10, so no retry is posted.
        app.retryCount++;
        if (code == 1022) {
            app.getCurrentApp().setShanYanStatus(2);
        } else {
            Logger.d("ZhiyueApplication", "ShanYan PhoneInfoStatus  shanYanGetPhoneNum" + app.retryCount);
            // 最多重试 10 次
            if (app.retryCount < 10) {
                // new Handler() binds to the calling thread's looper, so this path needs a thread
                // that has one.
                new Handler().postDelayed(new PhoneInfoRetryRunnable(this), 1200);
            }
        }
    }
}
