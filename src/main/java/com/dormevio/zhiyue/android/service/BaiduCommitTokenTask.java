/*
 * Async query that sends a Baidu push token to the server through the given ZhiyueModel, passing
 * "1" as the second argument, and stores the returned ActionMessage as the query result.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class BaiduCommitTokenTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueModel model;
    final String token;
    final BaiduMessageBroadcastReceiver receiver;

    BaiduCommitTokenTask(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver, ZhiyueModel zhiyueModel, String s) {
        receiver = baiduMessageBroadcastReceiver;
        model = zhiyueModel;
        token = s;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        ActionMessage am = null;
        try {
            Logger.logEvent("BaiduZhiyuePushReceiver", "is do commit baidu token");
            // The application's switch flag is set before the commit and stays set even if
            // commitToken throws.
            ZhiyueApplication.getInstance().setAppSwitchFlag(true);
            am = this.model.commitToken(this.token,"1");
            // If commitToken throws, queryResult.result is left untouched and the exception does
            // not reach the caller.
            queryResult.result =am;
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
