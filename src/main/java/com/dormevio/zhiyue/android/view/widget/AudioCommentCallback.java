/*
 * Publish callback for an audio comment. request uploads the draft's audio with its comment fields
 * and wraps the outcome in an ActionMessage. onResult reports that outcome and then settles the
 * comment input according to the controller's showType. Both methods reach the controller through
 * the listener passed in.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class AudioCommentCallback implements ArticlePublishTask.ActionCallback {
    final CommentInputController.AudioCommentListener holder;
    final AudioCommentDraft draft;
    
    AudioCommentCallback(CommentInputController.AudioCommentListener h, AudioCommentDraft d) {
        holder = h;
        draft = d;
    }

    @Override
    public void onResult(boolean success, ActionMessage am) {
        // The send-result listener hears first. Unlike the text-image callback, the panel handling
        // below runs whether or not the send succeeded.
        if (holder.controller.sendResultListener != null) holder.controller.sendResultListener.onSendResult(am, success);
        // showType 1 either clears the input for another comment when keepOpen is set or hides it.
        // showType 2 returns to the voice panel, and any other value leaves the input as it is.
        if (holder.controller.showType == 1) {
            if (holder.controller.keepOpen)
                holder.controller.resetInputState();
            else
                holder.controller.setVisible(false);
        } else if (holder.controller.showType == 2) {
            holder.controller.showVoicePanel();
        }
    }

    @Override
    public ActionMessage request() throws HttpException, ApiException {
        // The area id comes from the controller rather than the draft; every other field comes
        // from the draft.
        ArticleComment comment = holder.controller.zhiyueModel.uploadAudio(draft.getAudioFile(),
                draft.getCommentType(), draft.getDuration(), draft.getArticleId(),
                draft.getCommentId(), draft.getPostText(), holder.controller.areaId, draft.getEntry());
        ActionMessage am;
        // A null comment becomes code -1. A returned comment becomes code 0 with the comment
        // serialized into extra.
        if (comment == null) {
            am = new ActionMessage(-1, "上传失败");
        } else {
            am = new ActionMessage(0, "上传成功");
            try {
                am.setExtra(JsonSerializer.serialize(comment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return am;
    }
}
