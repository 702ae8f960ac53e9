/*
 * Receives the result of the token request issued after a Huawei token deletion and only logs the
 * result code; it keeps a reference to the delete handler that started it.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.platform.hms.push.handler.GetTokenHandler;

class HuaWeiGetTokenHandler implements GetTokenHandler {
    final HuaWeiDeleteTokenHandler parent;

    HuaWeiGetTokenHandler(HuaWeiDeleteTokenHandler deleteTokenHandler) {
        this.parent = deleteTokenHandler;
    }

    public void onResult(int i) {
        Logger.i("HWPushBroadcastReceiver", "huawei  getToken 再次获取token  i：" + i);
    }
}
