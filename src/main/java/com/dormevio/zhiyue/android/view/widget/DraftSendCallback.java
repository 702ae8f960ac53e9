/*
 * Publish-task callback for a text-and-image comment draft. execute uploads the draft's images
 * and, when that returns no message, requests commentGrab for the draft's article. onActionResult
 * then updates the owning controller's send count, editor, image grid and stored draft, and passes
 * the outcome to sendResultListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class DraftSendCallback implements ArticlePublishTask.ActionCallback {
    final CommentInputController.CommentSendListener outer;
    final TextImageCommentDraft draft;

    DraftSendCallback(CommentInputController.CommentSendListener holder, TextImageCommentDraft d) {
        outer = holder;
        draft = d;
    }

    @Override
    public void onActionResult(boolean file, ActionMessage message) {
        // The count drops on every result, whether it succeeded or failed, and resetEditor gets
        // the same flag.
        outer.controller.sendCount -= 1;
        outer.controller.resetEditor(file);
        // Only when file is true are the grid refreshed, draft text cleared and the stored draft
        // deleted.
        if (file) {
            outer.controller.imageGrid.refresh(false);
            if (outer.controller.draftTextListener != null) {
                // The draft text listener is told to clear the text only when the comment ID is
                // "0".
                if (StringUtils.equals(outer.controller.getCommentId2(), "0")) {
                    outer.controller.draftTextListener.onDraftText("");
                }
            }
            if (outer.controller.activity instanceof VipMessageCenterActivity) {
                // The stored draft is deleted by user, article and comment ID after a successful
                // send.
                outer.controller.deleteDraft(outer.controller.getUserId(), outer.controller.getArticleId2(), outer.controller.getCommentId2());
            } else {
                outer.controller.deleteDraft(outer.controller.getUserId(), outer.controller.getArticleId2(), outer.controller.getCommentId2());
            }
        }
        // The listener receives the message and flag for failures as well as successes.
        if (outer.controller.sendResultListener != null) {
            outer.controller.sendResultListener.onSendResult(message, file);
        }
    }

    @Override
    public ActionMessage execute() throws HttpException, ApiException {

        DraftImageUploader d = new DraftImageUploader();
        ActionMessage r = d.uploadImagesSeparated(outer.controller.zhiyueModel, draft.getImages());
        // A non-null message from the image upload is returned as the result, and commentGrab is
        // then skipped.
        if (r != null) {
            return r;
        } else {
            return outer.controller.zhiyueModel.commentGrab(draft.getArticleId());
        }
    }
}
