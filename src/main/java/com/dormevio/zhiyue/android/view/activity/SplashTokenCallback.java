/*
 * Handles the reply to the token request made during the splash. A reply with code 0 and data
 * hands its app key and salt to the model's api object one at a time. A blank field leaves that
 * one value untouched. Errors, null replies and non-zero codes are only logged.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Keeps the app key and salt that the token request brought (TokenMeta data: {"app_key", "salt"})
 * for the signed requests; a failed request leaves them as they were.
 */
class SplashTokenCallback implements AsyncQueryTask.ActionCallback<TokenMeta> {

    final SplashActivity activity;

    SplashTokenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, TokenMeta meta, int count) {
        // Any one of these checks ends it, e.g. a reply with code 1 is dropped even when it
        // carries data.
        if (e != null || meta == null || meta.getCode() != 0 || meta.getData() == null) {
            Logger.d("SplashActivity", "requestToken failed");
            return;
        }
        // A failure while reading the reply is logged, not passed on; if the salt fails after the
        // key was set, the new key stays.
        try {
            TokenMeta.Data data = meta.getData();
            ZhiyueModel model = activity.zhiyueApp.getModel();
            String appKey = data.getApp_key();
            String salt = data.getSalt();
            if (StringUtils.isNotBlank(appKey)) {
                model.zhiyueApi.setNewAppKey(appKey);
            }
            if (StringUtils.isNotBlank(salt)) {
                model.zhiyueApi.setNewSalt(salt);
            }
        } catch (Exception ex) {
            Logger.e("SplashActivity", "requestToken bad reply", ex);
        }
    }
}
