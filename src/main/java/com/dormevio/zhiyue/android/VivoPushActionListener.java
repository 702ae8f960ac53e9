/*
 * Reacts to the vivo push client's state change. State 0 sends message 1 to the application's
 * miPushHandler; any other state falls back to initNormalPush. Throwable is caught, so failures in
 * either path are only logged.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.vivo.push.IPushActionListener;

class VivoPushActionListener implements IPushActionListener {
    final ZhiyueApplication app;

    VivoPushActionListener(ZhiyueApplication app) {
        this.app = app;
    }

    @Override
    public void onStateChanged(int i) {
        Logger.d("ZhiyueApplication", "vivo onStateChanged i " + i);

        try {
            if (i == 0) {
                app.miPushHandler.sendEmptyMessage(1);
            } else {
                app.initNormalPush();
            }
        } catch (Throwable e) {
            Logger.e("ZhiyueApplication", "vivoInit error ", e);
        }
    }
}
