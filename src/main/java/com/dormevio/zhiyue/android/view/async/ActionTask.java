package com.dormevio.zhiyue.android.view.async;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Runs one server action in the background and hands its ActionMessage to an ActionCallback on
 * the main thread: onBegin before the action, handle(e, message) once it ends.
 */
public abstract class ActionTask extends AsyncTask<Void, Void, ActionMessage> {

    public interface ActionCallback {

        void onBegin();

        void handle(Exception e, ActionMessage message);
    }

    private ActionCallback callback;
    private Exception error;

    public ActionTask setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The action itself; its reply goes to the callback.
     */
    protected abstract ActionMessage action() throws Exception;

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return action();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        if (callback != null) {
            callback.handle(error, message);
        }
    }
}
