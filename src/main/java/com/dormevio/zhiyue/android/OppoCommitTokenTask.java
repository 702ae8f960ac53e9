/*
 * Submits a push token to the server in a background query with the type argument "8", then logs
 * the returned code and message.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OppoCommitTokenTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueApplication app;

    final String token;

    OppoCommitTokenTask(ZhiyueApplication app, String token) {
        this.app = app;
        this.token = token;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryContext queryContext) throws Exception {
        // Reaches the model through the static application instance; the app field is not used
        // here.
        ActionMessage actionMessage = ZhiyueApplication.getInstance().getModel()
                .commitToken(token, "8");
        // A null reply is skipped. Exceptions from commitToken propagate out of query, which
        // declares throws Exception.
        if (actionMessage != null) {
            Logger.d("ZhiyueApplication", "oppo commit id code "+ actionMessage.getCode() +"--message --" + actionMessage.getMessage());
        }
    }
}
