package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.exception;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class DraftSendCallback implements ArticlePublishTask.ActionCallback {
    final CommentInputController.UploadCallbackHolder outer;
    final TextImageCommentDraft draft;

    DraftSendCallback(CommentInputController.UploadCallbackHolder holder, TextImageCommentDraft d) {
        outer = holder;
        draft = d;
    }

    @Override
    public void onActionResult(boolean file, ActionMessage message) {
        // sendCount drops by one for every result, success or not.
        outer.owner.sendCount -= 1;
        outer.owner.resetEditor(file);
        // Only when file is true are the grid refreshed, draft text cleared and the draft saved.
        if (file) {
            outer.owner.imageGrid.refresh(false);
            if (outer.owner.draftTextListener != null) {
                // Draft text is cleared only when commentId2 is "0"; other ids keep theirs.
                if (StringUtils.equals(outer.owner.getCommentId2(), "0")) {
                    outer.owner.draftTextListener.onDraftChanged("");
                }
            }
            if (outer.owner.activity instanceof VipMessageCenterActivity) {
                outer.owner.saveDraft(outer.owner.getUserId(), outer.owner.getArticleId2(), outer.owner.getCommentId2());
            } else {
                outer.owner.saveDraft(outer.owner.getUserId(), outer.owner.getArticleId2(), outer.owner.getCommentId2());
            }
        }
        // sendResultListener hears every outcome, after the editor has been reset.
        if (outer.owner.sendResultListener != null) {
            outer.owner.sendResultListener.onSendResult(message, file);
        }
    }

    @Override
    public ActionMessage execute() throws HttpException, exception.ApiException {

        DraftImageUploader d = new DraftImageUploader();
        // A non-null message from the image upload is returned directly and commentGrab is
        // skipped. A null message means commentGrab runs for the draft's article.
        ActionMessage r = d.uploadImagesSeparated(outer.owner.zhiyueModel, draft.getImages());
        if (r != null) {
            return r;
        } else {
            return outer.owner.zhiyueModel.commentGrab(draft.getArticleId());
        }
    }
}
