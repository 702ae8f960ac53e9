/*
 * Background query that sends the stored push token to the application model's commitToken call
 * and logs the server's returned code and message.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CommitTokenTask extends AsyncQueryTask<ActionMessage> {

    final ZhiyueApplication.OppoPushCallback callback;
    final String token;

    CommitTokenTask(ZhiyueApplication.OppoPushCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryContext queryCtx) throws Exception {
        ActionMessage oppoMessage = ZhiyueApplication.getInstance().getZhiyueModel().commitToken(token, "8");
        // A null reply is skipped without logging, and any exception thrown by commitToken
        // propagates out of query to AsyncQueryTask.
        if (oppoMessage != null) {
            Logger.d("ZhiyueApplication", "oppo commit id code " + oppoMessage.getCode() + "--message --"+oppoMessage.getMessage());//Oppo push log
        }
    }
}
