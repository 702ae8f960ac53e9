package com.dormevio.zhiyue.android.view.activity.article.commentview;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.service.draft.AudioCommentUploader;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

/**
 * Publish callbacks for one voice comment draft: uploads the recording with its comment, then
 * hands the outcome to the controller's action listener (as CommentRequestCallback does for text).
 */
class AudioCommentRequestCallback implements ArticlePublishTask.ActionCallback {
    final CommentInputController controller;
    final AudioCommentDraft draft;

    AudioCommentRequestCallback(CommentInputController controller, AudioCommentDraft draft) {
        this.controller = controller;
        this.draft = draft;
    }

    @Override
    public ActionMessage request() {
        // The uploader answers with the posted comment, or null when the file is gone or the
        // upload failed; it is mapped to code 0 or -1 like DraftUploadTask does, the comment in
        // extra as JSON, where the page's list reads it (as AudioCommentCallback does).
        ArticleComment comment = (ArticleComment) new AudioCommentUploader(controller.zhiyueModel).process(draft);
        if (comment == null) {
            return new ActionMessage(-1, "上传失败");
        }
        ActionMessage message = new ActionMessage(0, "上传成功");
        try {
            message.setExtra(JsonSerializer.serialize(comment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    @Override
    public void onResult(boolean finished, ActionMessage response) {
        if (controller.actionListener != null) {
            controller.actionListener.onResult(response, finished);
        }
    }
}
