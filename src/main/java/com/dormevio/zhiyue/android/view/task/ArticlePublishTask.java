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

/**
 * Posts a draft (an article, a comment, a second-hand item) in the background: the draft is kept
 * among the drafts while it is sent, marked sent (2) or failed (3) by the outcome, and the
 * callback does the posting itself and hears how it ended.
 */
public class ArticlePublishTask extends AsyncTask<Void, Void, ActionMessage> {

    private static final String TAG = "ArticlePublishTask";

    /**
     * Posts the draft and hears the outcome. The posting and the outcome each go by several names
     * in the callbacks; a callback implements the one it names and the others hand on to it.
     */
    public interface ActionCallback {

        default ActionMessage request() throws Exception {
            return execute();
        }

        default ActionMessage execute() throws Exception {
            return performAction();
        }

        default ActionMessage performAction() throws Exception {
            return postDraft();
        }

        default ActionMessage postDraft() throws Exception {
            return postInBackground();
        }

        default ActionMessage postInBackground() throws Exception {
            return postArticle();
        }

        default ActionMessage postArticle() throws Exception {
            return postSecondHand2();
        }

        default ActionMessage postSecondHand2() throws Exception {
            return submit();
        }

        default ActionMessage submit() throws Exception {
            return doAction();
        }

        default ActionMessage doAction() throws Exception {
            throw new IllegalStateException(getClass().getName() + " posts nothing");
        }

        default void onResult(boolean success, ActionMessage message) {
            onActionResult(success, message);
        }

        default void onActionResult(boolean success, ActionMessage message) {
            onActionFinished(success, message);
        }

        default void onActionFinished(boolean success, ActionMessage message) {
            onPostFinished(success, message);
        }

        default void onPostFinished(boolean success, ActionMessage message) {
            onPostResult(success, message);
        }

        default void onPostResult(boolean success, ActionMessage message) {
            onSubmitResult(success, message);
        }

        /** The last name of the outcome: a callback that ignores the outcome has nothing to do. */
        default void onSubmitResult(boolean success, ActionMessage message) {
        }
    }

    public interface PublishCallback extends ActionCallback {
    }

    final ZhiyueModel zhiyueModel;
    final Draft draft;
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
            draftManager.updateUploadStat(draft, 1);
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        if (systemManagers != null && !systemManagers.isNetworkAvailable()) {
            return new ActionMessage(-1, "无法连接到网络，请检查网络配置");
        }
        try {
            return callback.request();
        } catch (Exception e) {
            Logger.e(TAG, "post failed", e);
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        boolean success = message != null && message.getCode() == 0;
        if (draftManager != null && draft != null) {
            draftManager.updateUploadStat(draft, success ? 2 : 3);
        }
        callback.onResult(success, message);
    }
}
