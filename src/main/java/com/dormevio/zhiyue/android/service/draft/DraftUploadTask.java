/*
 * Uploads one draft on a worker thread and reports the outcome through one status notification,
 * the draft badge and an update broadcast. execute shows the uploading state, saves the draft
 * through DraftManager and checks the network. It then sends the draft to the processor that
 * matches its concrete type, and retries once when the result is null or has a non-zero code.
 * handleResult records success (stat 2) and stores failure reasons on the draft. Any failure ends
 * with stat 3, a failure notification that opens the draft, and a failure tracking event.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.stat.UploadTracker;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;
import com.dormevio.zhiyue.android.view.activity.factory.PushIntentFactory;
import com.dormevio.zhiyue.android.view.controller.BadgeController;

/** 文章草稿上传 */
public class DraftUploadTask extends UploadTask {

    Context context;
    DraftManager draftManager;
    ZhiyueModel zhiyueModel;
    Draft draft;
    /**
     * True when the request was a retry. Its only use is to record a retry event at the start of
     * execute.
     */
    boolean showToast;
    private NotificationManager notificationManager;
    private SystemManagers systemManagers;

    public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                           NotificationManager notificationManager, boolean showToast, SystemManagers systemManagers) {
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        this.context = context;
        this.draftManager = draftManager;
        this.notificationManager = notificationManager;
        this.showToast = showToast;
        this.systemManagers = systemManagers;
    }

    @Override
    public void execute() {
        // Read once and reused as the label for both retry and success tracking.
        final String reason = draft.viewPostText();
        if (showToast) {
            UploadTracker.trackRetry(context, reason);
        }
        // Clears the previous status under this tag and id before the uploading notification is
        // posted.
        notificationManager.cancel("10001", 10001);
        showNotification(draft, 1, "");
        // The draft is saved before any upload attempt, so it is still held by DraftManager when
        // the failure branch below records stat 3.
        draftManager.addOrUpdateDraft(draft);

        boolean succ = false;
        // With no network no upload is tried. The reason is stored on the draft and the failure
        // branch below runs.
        if (!systemManagers.isNetworkAvailable()) {
            setReason("无法连接到网络，请检查网络配置");
        } else {
            ActionMessage message = uploadByType();
            // Exactly one retry. For example, if the first call returns code -1 and the second
            // returns 0, handleResult sees only the second result and reports success.
            if (message == null || message.getCode() != 0) {
                // 重新上传一次
                message = uploadByType();
            }
            succ = handleResult(message, reason);
        }

        // Reached when there is no network, the result is null, or the code is non-zero. The
        // tracked reason is the one setReason stored on the draft.
        if (!succ) {
            UploadTracker.trackFailure(context,  draft.getReason());
            draftManager.updateUploadStat(draft, 3);
            updateNotification(draft, 3, "");
        }
    }

    private ActionMessage uploadByType() {
        // The instanceof chain takes the first match, so a subtype placed below one of its
        // supertypes would never reach its own branch.
        if (draft instanceof ArticlePostDraft) {
            ArticlePostDraftProcessor processor = new ArticlePostDraftProcessor(zhiyueModel);
            return (ActionMessage) processor.process(draft);

        } else if (draft instanceof ArticleDraft) {
            ArticleDraftProcessor processor = new ArticleDraftProcessor(zhiyueModel);
            return (ActionMessage) processor.process(draft);

        } else if (draft instanceof PostDraft) {
            PostDraftSubmitter submitter = new PostDraftSubmitter(zhiyueModel);
            return (ActionMessage) submitter.process(draft);

        } else if (draft instanceof AudioCommentDraft) {
            AudioCommentUploader commentDraftSubmitter = new AudioCommentUploader(zhiyueModel);
            ArticleComment articleComment = (ArticleComment) commentDraftSubmitter.process(draft);
            // The audio uploader returns an ArticleComment rather than an ActionMessage. A
            // non-null comment is mapped to code 0 and null to -1.
            return articleComment == null ? new ActionMessage(-1, "上传失败") : new ActionMessage(0, "上传成功");

        } else if (draft instanceof TextCommentDraft) {
            TextCommentUploader commentDraftSubmitter = new TextCommentUploader(zhiyueModel);
            return (ActionMessage) commentDraftSubmitter.process(draft);

        } else if (draft instanceof TextImageCommentDraft){
            TextImageCommentUploader commentUploader = new TextImageCommentUploader(zhiyueModel);
            return (ActionMessage) commentUploader.process(draft);

        } else if (draft instanceof SecondHandTougaoDraft) {
            SecondHandDraftSubmitter submitter = new SecondHandDraftSubmitter(zhiyueModel);
            return (ActionMessage) submitter.process(draft);

        } else if (draft instanceof TougaoDraft) {
            TougaoUploader tougaoUploader = new TougaoUploader(zhiyueModel);
            return (ActionMessage) tougaoUploader.process(draft);
        }

        // An unmatched draft type fails with a non-zero code, so execute also retries it once
        // before reporting failure.
        return new ActionMessage(-1, "未定义处理方法");
    }

    /**
     * Returns true only for a non-null message with code 0. On success it handles the stat,
     * tracking and notification itself; on failure it only stores the reason and leaves the rest
     * to execute.
     */
    private boolean handleResult(ActionMessage message, String reason) {
        if (null != message) {
            if (message.getCode() == 0) {
                draftManager.updateUploadStat(draft, 2);
                UploadTracker.trackSuccess(context, reason);
                // An extra of "1" makes showNotification pick the waiting-for-review success
                // title.
                updateNotification(draft, 2, message.getExtra());
                return true;
            } else {
                setReason(message.getMessage());
            }
        } else {
            // message null handler
            setReason("上传结果返回为空");
        }
        return false;
    }

    private void setReason(String reason) {
        this.draft.setReason(reason);
    }

    /**
     * Used only for the final states. The uploading state in execute calls showNotification
     * directly and sends no broadcast.
     */
    private void updateNotification(Draft draft, int uploadStat, String extra) {
        showNotification(draft, uploadStat, extra);
        sendUpdateBroadcast();
    }

    private void sendUpdateBroadcast() {
        Intent intent = DraftIntentFactory.createUpdateIntent();
        context.sendBroadcast(intent);
    }

    /** uploadStat: 1 上传中, 2 上传成功, 3 上传失败 */
    void showNotification(Draft draft, int uploadStat, String extra) {
        NotificationCompat.Builder builder = buildNotification(draft, uploadStat);
        String contentTitle = "";

        // One count from DraftManager drives both the notification text and the app badge.
        int uploadingCount = draftManager.getUploadingCount();
        if (uploadStat == 3) {
            builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);

            contentTitle = context.getString(R.string.notification_upload_failed);
            if (StringHelper.isNotBlank(draft.getReason())) {
                contentTitle += ":" + draft.getReason();
            }

            // The failure text reports the uploading count as the number of failed items.
            builder.setContentText(" " + uploadingCount + " 条上传失败，点击进入草稿箱");
        } else if (uploadStat == 1) {

            builder.setSmallIcon(R.drawable.upload_gif3);

            contentTitle = context.getString(R.string.notification_uploading_progress);
            builder.setContentText("正在上传：" + draft.viewPostText());
        } else if (uploadStat == 2) {
            builder.setSmallIcon(R.drawable.post_success);

            if (StringHelper.equals(extra, "1")) {
                contentTitle = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
                contentTitle = context.getString(R.string.notification_uploadsuccess_post);
            }

            // For example, an uploading count of 2 gives "1 succeeded, still 2 failed". A count of
            // 0 drops the suffix and marks the notification auto-cancel.
            builder.setContentText(" " + 1 + " 条上传成功" + (uploadingCount == 0 ? "" : "，仍有 " + uploadingCount + " 条上传失败"));

            if (uploadingCount == 0) {
                builder.setAutoCancel(true);
            }
        }

        builder.setWhen(System.currentTimeMillis());
        // The draft's name followed by the status text, used for both the title and the ticker.
        final String title = draft.name() + contentTitle;
        builder.setContentTitle(title);
        builder.setTicker(title);
        // Every state uses the same tag and id, so each update replaces the earlier notification
        // instead of adding another.
        notificationManager.notify("10001", 10001, builder.build());
        BadgeController.updateBadge(context, uploadingCount, BadgeController.BadgeType.draft);
    }

    private NotificationCompat.Builder buildNotification(Draft draft, int uploadStat) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cuttN1");
        builder.setContentText(draft.viewPostText());
        // While uploading, the notification is ongoing so it cannot be swiped away. Final states
        // dismiss when tapped.
        if (uploadStat == 1) {
            builder.setOngoing(true);
        } else {
            builder.setAutoCancel(true);
        }

        Intent intent = new Intent();
        // Only a failure gets an Intent that opens the draft. Other states keep an empty Intent
        // that names no activity.
        if (uploadStat == 3) {
            intent = PushIntentFactory.createDraftIntent(context, draft);
        }

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping opens the most recently failed draft.
        builder.setContentIntent(PendingIntent.getActivity(context,
                10001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        return builder;
    }

}
