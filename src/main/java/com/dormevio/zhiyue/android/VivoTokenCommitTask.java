/*
 * Submits the vivo push registration id to the server in a background query, with the type
 * argument "9", and only logs the outcome. The logged outcomes are a nonzero code, success with
 * the id, or a null reply. HttpException and ApiException are caught and printed, so query
 * completes normally for them; other exceptions still propagate.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.vivo.push.PushClient;

import org.apache.http.HttpException;

class VivoTokenCommitTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueApplication.MiPushHandler listener;

    VivoTokenCommitTask(ZhiyueApplication.MiPushHandler listener) {
        this.listener = listener;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryContext queryContext) throws Exception {

        ActionMessage actionMessage = null;
        try {
            // The id is read at query time from the push client for the static application
            // instance; the listener field is not used.
            actionMessage = ZhiyueApplication.getInstance().getModel()
                    .commitToken(PushClient.getInstance(ZhiyueApplication.instance).getRegId(),"9");

            if (actionMessage != null) {
                if (actionMessage.getCode() != 0) {
                    Logger.warn("ZhiyueApplication", "vivo token callback code " + actionMessage.getCode());
                } else {
                    // Code 0 counts as success, and the id is fetched again for this log line.
                    Logger.warn("ZhiyueApplication", "is complete commit vivo token " + PushClient.getInstance(ZhiyueApplication.instance).getRegId());
                }
            } else {
                Logger.warn("ZhiyueApplication", "vivo message is null");
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
