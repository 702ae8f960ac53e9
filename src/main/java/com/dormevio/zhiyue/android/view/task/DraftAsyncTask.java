package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Posts a draft in the background: the work callback posts it, the result listener hears the
 * start and whether it succeeded (and the work callback hears the outcome too).
 */
public class DraftAsyncTask extends AsyncTask<Void, Void, ActionMessage> {

    /**
     * Posts the draft and hears the outcome, each under one of these names; the names a callback
     * leaves alone post nothing (null) and ignore the outcome, and the task calls each name.
     */
    public interface TaskWorkCallback {

        default ActionMessage postInBackground() throws Exception {
            return null;
        }

        default ActionMessage postArticle() throws Exception {
            return null;
        }

        default void onPostFinished(boolean success, ActionMessage message) {
        }

        default void onPostResult(boolean success, ActionMessage message) {
        }
    }

    /** Hears the post start and end. */
    public interface TaskResultListener {

        /** The start, for a listener that shows nothing while posting. */
        default void onPreExecute() {
        }

        default void onCancel() {
            onFailure(null);
        }

        void onSuccess(ActionMessage message);

        void onFailure(ActionMessage message);
    }

    final TaskWorkCallback work;
    final TaskResultListener listener;

    public DraftAsyncTask(TaskWorkCallback work, TaskResultListener listener) {
        this.work = work;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            ActionMessage message = work.postInBackground();
            return message != null ? message : work.postArticle();
        } catch (Exception e) {
            Logger.e("DraftAsyncTask", "post failed", e);
            // The callbacks read the failure's message, as ArticlePublishTask's do.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        boolean success = message != null && message.getCode() == 0;
        work.onPostFinished(success, message);
        work.onPostResult(success, message);
        if (listener != null) {
            if (success) {
                listener.onSuccess(message);
            } else {
                listener.onFailure(message);
            }
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
