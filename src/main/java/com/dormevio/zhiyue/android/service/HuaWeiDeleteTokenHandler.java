/*
 * Callback for a Huawei push token deletion. Whatever result code arrives, it clears the current
 * user's stored push token. It then asks HMSAgent for a new token and passes itself to the
 * HuaWeiGetTokenHandler that receives that result.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.platform.hms.HMSAgent;
import io.rong.push.platform.hms.push.handler.DeleteTokenHandler;

class HuaWeiDeleteTokenHandler implements DeleteTokenHandler {
    final ZhiyueApplication application;
    final HuaWeiPushBroadcastReceiver receiver;

    HuaWeiDeleteTokenHandler(HuaWeiPushBroadcastReceiver receiver,ZhiyueApplication zhiyueApplication) {
        this.receiver = receiver;
        this.application = zhiyueApplication;
    }

    public void onResult(int i) {
        Logger.d("HWPushBroadcastReceiver", "huawei deleteToken 删除token i: " + i);
        this.application.getUserSettingsForCurrent().clearPushToken();
        HMSAgent.Push.getToken(new HuaWeiGetTokenHandler(this));
    }
}
