/*
 * Receives the outcome of the DraftAsyncTask started by ArticleDraftUploader and turns it into
 * clip store updates, notifications, broadcasts and result reports. Cancel marks a saved clip with
 * status 1. Success removes the clip and broadcasts status 2 with the reward and article id.
 * Failure saves or removes the clip through handleResult, broadcasts status 3 and stops the upload
 * service.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;

class ArticleUploadListener implements DraftAsyncTask.TaskResultListener {
    final ArticleDraftUploader owner;
    final TougaoDraft draft;

    ArticleUploadListener(ArticleDraftUploader owner, TougaoDraft draft) {
        this.owner = owner;
        this.draft = draft;
    }

    @Override
    public void onCancel() {
        if (owner.isClipSaved()) {
            owner.clipStore.setStatus(1, owner.clipId);
        }
        // Clears the ongoing notification under tag and id 10001 before the cancelled state is
        // shown.
        owner.notificationManager.cancel("10001", 10001);
        owner.showNotification(draft, 1, null);

        owner.broadcastFailure("", 1, null);
    }

    @Override
    public void onSuccess(ActionMessage message) {
        try {
            if (owner.isClipSaved()) {
                owner.clipStore.delete(owner.clipId);
            }

            Reward reward = null;
            if (message instanceof TougaoActionMessage) {
                TougaoActionMessage tmsg = (TougaoActionMessage) message;
                TougaoActionMessage.Data data = tmsg.getData();
                if (data != null && data.getReward() != null) {
                    // exp and score are stored on the owner, so both broadcast methods add them as
                    // extras.
                    owner.exp = data.getReward().getExp();
                    owner.score = data.getReward().getScore();
                    reward = data.getReward();
                }
            }
            // A missing data object is skipped here, and when present its reward replaces the one
            // set above.
            if (message instanceof TougaoActionMessage
                    && ((TougaoActionMessage) message).data != null) {
                owner.articleId = ((TougaoActionMessage) message).data.getItemId();
                reward = ((TougaoActionMessage) message).data.getReward();
            }
            owner.broadcastSuccess(2, owner.articleId, reward);
            owner.showNotification(draft, 2, message.getExtra());
            owner.reportPostResult(draft.getTarget(),
                    draft.getSubjectId(),
                    owner.articleId,
                    "success");
        } catch (Exception e) {
            Logger.e("VideoTougaoPreviewActionIml", "uploadSuccess error ", e);
        }


    }

    @Override
    public void onFailure(ActionMessage message) {
        owner.handleResult(message);
        owner.showNotification(draft, 3, null);
        owner.reportPostResult(draft.getTarget(),
                draft.getSubjectId(),
                "",
                "fail");
        // A non-zero code broadcasts the server message through the UI handler. Code 0 broadcasts
        // an empty reason right away.
        if (message.getCode() != 0) {
            owner.uiHandler.post(new ArticleFailureNotifier(this, message));
        } else {
            owner.broadcastFailure("", 3, null);
        }
        VideoDraftUploadService.stopService(owner.context);

    }
}
