/*
 * Posts one draft in the background and records the outcome in the draft list. onPreExecute stores
 * the draft and marks it as being sent. doInBackground checks the network, then gets an
 * ActionMessage from the callback. onPostExecute marks the draft 2 or 3 from that message's code,
 * broadcasts the change, and reports the outcome through every result method of the callback. The
 * draft steps run only when both the draft manager and the draft are given.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

/**
 * Posts a draft (an article, a comment, a second-hand item) in the background: the draft is kept
 * among the drafts while it is sent, marked sent (2) or failed (3) by the outcome, and the
 * callback does the posting itself and hears how it ended.
 */
public class ArticlePublishTask extends AsyncTask<Void, Void, ActionMessage> {

    private static final String TAG = "ArticlePublishTask";

    /**
     * Posts the draft and hears the outcome. A callback posts under one of the names below and
     * hears the outcome under one; the names it leaves alone post nothing (null) and ignore the
     * outcome, and the task calls each name.
     */
    public interface ActionCallback {

        /**
         * Each default returns null so that doInBackground falls through to the next name. A
         * callback that overrides only submit() still posts, after request, execute, performAction
         * and postDraft have each returned null.
         */
        default ActionMessage request() throws Exception {
            return null;
        }

        default ActionMessage execute() throws Exception {
            return null;
        }

        default ActionMessage performAction() throws Exception {
            return null;
        }

        default ActionMessage postDraft() throws Exception {
            return null;
        }

        default ActionMessage submit() throws Exception {
            return null;
        }

        default ActionMessage doAction() throws Exception {
            return null;
        }

        /**
         * These are empty so that only the overridden names react. onPostExecute calls all five
         * for every outcome, so a callback that overrides two of them hears the same result twice.
         */
        default void onResult(boolean success, ActionMessage message) {
        }

        default void onActionResult(boolean success, ActionMessage message) {
        }

        default void onActionFinished(boolean success, ActionMessage message) {
        }

        default void onPostFinished(boolean success, ActionMessage message) {
        }

        default void onSubmitResult(boolean success, ActionMessage message) {
        }
    }

    /** Posts a second-hand item and hears the outcome under names of its own. */
    public interface PublishCallback extends ActionCallback {

        /**
         * When the callback implements this interface, doInBackground calls only this method and
         * skips the six ActionCallback posting names, even if they are overridden.
         */
        ActionMessage postSecondHand2() throws Exception;

        /**
         * Called before the five ActionCallback result names, with the same success flag and
         * message.
         */
        void onPostResult(boolean success, ActionMessage message);
    }

    final ZhiyueModel zhiyueModel;
    final Draft draft;
    /**
     * Used after posting to send the drafts-changed broadcast.
     */
    final Context context;
    final DraftManager draftManager;
    final NotificationManager notificationManager;
    final boolean showToast;
    final SystemManagers systemManagers;
    final ActionCallback callback;

    public ArticlePublishTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                              NotificationManager notificationManager, boolean showToast,
                              SystemManagers systemManagers, ActionCallback callback) {
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        this.context = context;
        this.draftManager = draftManager;
        this.notificationManager = notificationManager;
        this.showToast = showToast;
        this.systemManagers = systemManagers;
        this.callback = callback;
    }

    public ArticlePublishTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                              NotificationManager notificationManager, boolean showToast, boolean retry,
                              SystemManagers systemManagers, ActionCallback callback) {
        this(zhiyueModel, draft, context, draftManager, notificationManager, showToast, systemManagers, callback);
    }

    public ArticlePublishTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                              NotificationManager notificationManager, boolean showToast, boolean retry,
                              boolean fromPreUploaded, SystemManagers systemManagers, ActionCallback callback) {
        this(zhiyueModel, draft, context, draftManager, notificationManager, showToast, systemManagers, callback);
    }

    @Override
    protected void onPreExecute() {
        if (draftManager != null && draft != null) {
            draftManager.addOrUpdateDraft(draft);
            // State 1 is set before any network work and stays until onPostExecute replaces it
            // with 2 or 3.
            draftManager.updateUploadStat(draft, 1);
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        // Without a network the callback is never asked to post. The code -1 message makes
        // onPostExecute count a failure and mark the draft 3. A null systemManagers skips this
        // check.
        if (systemManagers != null && !systemManagers.isNetworkAvailable()) {
            return new ActionMessage(-1, "无法连接到网络，请检查网络配置");
        }
        try {
            if (callback instanceof PublishCallback) {
                return ((PublishCallback) callback).postSecondHand2();
            }
            // The first non-null answer wins. For example, if request() returns null and execute()
            // returns a message, the later four are not called.
            ActionMessage message = callback.request();
            if (message == null) message = callback.execute();
            if (message == null) message = callback.performAction();
            if (message == null) message = callback.postDraft();
            if (message == null) message = callback.submit();
            if (message == null) message = callback.doAction();
            // If all six return null, null is returned. onPostExecute treats null as a failure.
            return message;
        } catch (Exception e) {
            Logger.e(TAG, "post failed", e);
            // Any exception becomes code -1, so it is reported as a failure rather than thrown.
            // The message text may be null when the exception has none.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        // Only code 0 counts as success. Null, -1 from the network check or an exception, or any
        // other code counts as failure.
        boolean success = message != null && message.getCode() == 0;
        if (draftManager != null && draft != null) {
            draftManager.updateUploadStat(draft, success ? 2 : 3);
            // the drafts changed, as DraftUploadTask tells the screens that list them
            context.sendBroadcast(DraftIntentFactory.createUpdateIntent());
        }
        if (callback instanceof PublishCallback) {
            ((PublishCallback) callback).onPostResult(success, message);
        }
        // The five result names are called in this fixed order after onPostResult.
        callback.onResult(success, message);
        callback.onActionResult(success, message);
        callback.onActionFinished(success, message);
        callback.onPostFinished(success, message);
        callback.onSubmitResult(success, message);
    }
}
