/*
 * Turns a TextCommentDraft into one commentArticle call on the model and hands back the
 * ActionMessage it gives. Any exception from that call is logged and becomes null.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Posts a text comment draft. Returns the server's ActionMessage, or null after a network or data
 * error so that the upload task retries.
 */
public class TextCommentUploader implements DraftHandler {

    private final ZhiyueModel zhiyueModel;

    public TextCommentUploader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object process(Draft draft) {
        // The cast sits outside the try, so a draft of another kind throws ClassCastException to
        // the caller. Only text comment drafts may be routed here.
        TextCommentDraft commentDraft = (TextCommentDraft) draft;
        try {
            // The draft's fields fill the arguments in the order commentArticle takes them. The
            // sixth argument is always an empty string.
            ActionMessage message = zhiyueModel.commentArticle(commentDraft.getArticleId(), commentDraft.getArticleItemId(),
                    commentDraft.getCommentId(), commentDraft.getPostText(), commentDraft.isShare(), "",
                    commentDraft.getCommentType(), commentDraft.getAreaId(), commentDraft.getEntry());
            return message;
        } catch (Exception e) {
            Logger.e("TextCommentUploader", "post comment error ", e);
        }
        return null;
    }
}
