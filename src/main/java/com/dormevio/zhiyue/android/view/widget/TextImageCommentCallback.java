/*
 * Publish callback for a text and image comment. request first uploads the draft's images and
 * posts the comment with the resulting tags only when that upload returns no message. onResult
 * restores the send button and editor, clears the draft on success, settles the input by showType
 * and notifies the send-result listener last. All controller state is reached through the listener
 * passed in.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class TextImageCommentCallback implements ArticlePublishTask.ActionCallback {
    final CommentInputController.CommentSendListener parent;
    final TextImageCommentDraft draft;
    
    TextImageCommentCallback(CommentInputController.CommentSendListener p, TextImageCommentDraft d) {
        parent = p;
        draft = d;
    }

    @Override
    public void onResult(boolean success, ActionMessage am) {
        // Send is re-enabled for both outcomes so a failed post can be sent again.
        parent.controller.setSendEnabled(true);
        // INVISIBLE hides the toast view but keeps its layout space.
        if (parent.controller.toastView != null) parent.controller.toastView.setVisibility(View.INVISIBLE);
        parent.controller.resetEditor(success);
        if (success) {
            parent.controller.imageGrid.setImageListShown(false);
            // An empty draft text is pushed only when the comment id is "0".
            if (parent.controller.draftTextListener != null
                    && StringUtils.equals(parent.controller.getCommentId2(), "0"))
                parent.controller.draftTextListener.onDraftText("");
            // The saved draft is deleted under the controller's user, article and comment ids.
            if (parent.controller.activity instanceof VipMessageCenterActivity)
                parent.controller.deleteDraft(parent.controller.getUserId(), parent.controller.getArticleId2(), parent.controller.getCommentId2());
            else
                parent.controller.deleteDraft(parent.controller.getUserId(), parent.controller.getArticleId2(), parent.controller.getCommentId2());

            // On success, showType 1 resets or hides the input depending on keepOpen, and showType
            // 2 returns to the voice panel.
            if (parent.controller.showType == 1) {
                if (parent.controller.keepOpen)
                    parent.controller.resetInputState();
                else
                    parent.controller.setVisible(false);
            } else if (parent.controller.showType == 2) {
                parent.controller.showVoicePanel();
            }
        }
        
        // Unlike the audio callback, the listener hears after the input is settled, for both
        // outcomes.
        if (parent.controller.sendResultListener != null) parent.controller.sendResultListener.onSendResult(am, success);
    }

    @Override
    public ActionMessage request() throws HttpException, ApiException {
        DraftImageUploader uploader = new DraftImageUploader();
        // A non-null message means the image step ended the send. It is returned as is, and no
        // comment is posted or reported.
        ActionMessage msg = uploader.uploadImagesSeparated(parent.controller.zhiyueModel, draft.getImages());
        if (msg != null)
            return msg;

        // The tags filled in by the uploader are sent with the comment.
        ActionMessage am = parent.controller.zhiyueModel.commentArticle(draft.getArticleId(), draft.getArticleItemId(),
                draft.getCommentId(), draft.getPostText(), false, uploader.imageTags,
                draft.getCommentType(), draft.getAreaId(), draft.getEntry(), draft.getAtUserIds(), draft.getMsgType());
        // Reported after posting, whatever am holds.
        parent.controller.reportImageComment(draft, uploader.imageTags);
        return am;
    }
}
