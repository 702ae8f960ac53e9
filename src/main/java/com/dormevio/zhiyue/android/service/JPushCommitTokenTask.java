/*
 * Async query that sends a JPush token to the server, passing "6" as the second argument. It uses
 * the model fetched from the ZhiyueApplication singleton at run time, not one passed in.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JPushCommitTokenTask extends AsyncQueryTask<ActionMessage> {
    final String token;
    final JPushBroadcastReceiver receiver;

    JPushCommitTokenTask(JPushBroadcastReceiver jpushBroadcastReceiver, String s) {
        receiver = jpushBroadcastReceiver;
        token = s;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        try {
            Logger.logEvent("JPushBroadcastReceiver", "is do commit JPush token");
            ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
            ZhiyueModel zhiyueModel = zhiyueApplication.getModel();
            // The returned ActionMessage is discarded, so this task never sets queryResult.result.
            zhiyueModel.commitToken(token,"6");
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
