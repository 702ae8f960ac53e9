/*
 * Publish callback used once a comment's video is uploaded. VideoUploadThread builds it, and it
 * reaches the draft and controller through that thread's VideoUploadCallback. onResult repeats the
 * text-image flow: send is re-enabled, the toast view is hidden, the editor is reset, the draft is
 * cleared and the input settled on success, and the listener is notified last. request has no
 * image step; it posts the draft with the thread's video values and then reports the video.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class TextImageCommentRetryCallback implements ArticlePublishTask.ActionCallback {
    /**
     * Source of fileUrl and filePath, and the route to callback.draft and
     * callback.parent.controller.
     */
    final VideoUploadThread task;

    TextImageCommentRetryCallback(VideoUploadThread t) {
        task = t;
    }

    @Override
    public void onResult(boolean success, ActionMessage am) {
        // Runs for success and failure so the user can send again.
        task.callback.parent.controller.setSendEnabled(true);
        if (task.callback.parent.controller.toastView != null) task.callback.parent.controller.toastView.setVisibility(View.INVISIBLE);
        // The outcome is passed on here; the rest of the block runs only on success.
        task.callback.parent.controller.resetEditor(success);
        if (success) {
            task.callback.parent.controller.imageGrid.setImageListShown(false);
            // An empty draft text is pushed only when the comment id is "0".
            if (task.callback.parent.controller.draftTextListener != null
                    && StringUtils.equals(task.callback.parent.controller.getCommentId2(), "0"))
                task.callback.parent.controller.draftTextListener.onDraftText("");
            // The draft is removed under the controller's user, article and comment ids.
            if (task.callback.parent.controller.activity instanceof VipMessageCenterActivity)
                task.callback.parent.controller.deleteDraft(task.callback.parent.controller.getUserId(), task.callback.parent.controller.getArticleId2(), task.callback.parent.controller.getCommentId2());
            else
                task.callback.parent.controller.deleteDraft(task.callback.parent.controller.getUserId(), task.callback.parent.controller.getArticleId2(), task.callback.parent.controller.getCommentId2());

            // showType 1 resets the input when keepOpen is set and otherwise hides it. showType 2
            // shows the voice panel, and other values change nothing.
            if (task.callback.parent.controller.showType == 1) {
                if (task.callback.parent.controller.keepOpen)
                    task.callback.parent.controller.resetInputState();
                else
                    task.callback.parent.controller.setVisible(false);
            } else if (task.callback.parent.controller.showType == 2) {
                task.callback.parent.controller.showVoicePanel();
            }
        }

        // Notified last, after the input is settled, for both outcomes.
        if (task.callback.parent.controller.sendResultListener != null)
            task.callback.parent.controller.sendResultListener.onSendResult(am, success);
    }

    @Override
    public ActionMessage request() throws HttpException, ApiException {
        // Image tags are sent as "". The video goes in the last argument as "address|cover":
        // fileUrl "u1" with filePath "7" gives "u1|7".
        ActionMessage am = task.callback.parent.controller.zhiyueModel.commentArticle(task.callback.draft.getArticleId(), task.callback.draft.getArticleItemId(),
                task.callback.draft.getCommentId(), task.callback.draft.getPostText(), false, "",
                task.callback.draft.getCommentType(), task.callback.draft.getAreaId(), task.callback.draft.getEntry(), task.callback.draft.getAtUserIds(),
                task.callback.draft.getMsgType(), task.fileUrl + "|" + task.filePath);

        // Reported with the video's address only, after the post.
        task.callback.parent.controller.reportVideoComment(task.callback.draft, task.fileUrl);
        // The post's message is returned whatever its code.
        return am;
    }
}
