package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * A membership action of an order (join, leave, group notice) carried out in the background; its
 * reply goes to the callback.
 */
abstract class MemberActionTask extends AsyncTask<Void, Void, ActionMessage> {

    OrderTasks.ResultCallback<ActionMessage> callback;
    Exception error;

    MemberActionTask setCallback(OrderTasks.ResultCallback<ActionMessage> callback) {
        this.callback = callback;
        return this;
    }

    protected abstract ActionMessage fetchMessage() throws Exception;

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return fetchMessage();
        } catch (Exception e) {
            Logger.e("MemberActionTask", "member action failed", e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        if (callback != null) {
            callback.onResult(error, message);
        }
    }
}
