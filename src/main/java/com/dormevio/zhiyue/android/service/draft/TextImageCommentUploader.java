/*
 * Posts a comment made of text and images. Each image is uploaded first through
 * DraftImageUploader, and the comment is then sent with the image tags that uploader collected. A
 * failure message from the image step is returned without posting the comment. HTTP and data
 * exceptions give null, which DraftUploadTask reports as an empty result.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.DataException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;

import org.apache.http.HttpException;

public class TextImageCommentUploader implements DraftHandler {

    private final ZhiyueModel zhiyueModel;

    public TextImageCommentUploader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object process(Draft draft) {
        return postComment(draft);
    }

    public ActionMessage postComment(Draft draft) {
        // Throws ClassCastException for any other draft type. DraftUploadTask routes only
        // TextImageCommentDraft here.
        TextImageCommentDraft commentDraft = (TextImageCommentDraft) draft;
        try {
            DraftImageUploader draftImageUploader = new DraftImageUploader();
            ActionMessage imageMessage = draftImageUploader.uploadImagesSeparated(zhiyueModel, commentDraft.getImages());
            // A non-null message from the image step is returned as it stands. Only null lets the
            // comment go out with draftImageUploader.imageTags.
            if (null != imageMessage) {
                return imageMessage;
            }
            return zhiyueModel.commentArticle(commentDraft.getArticleId(), commentDraft.getArticleItemId(),
                    commentDraft.getCommentId(), commentDraft.getPostText(), false, draftImageUploader.imageTags, commentDraft.getCommentType(), draft.getAreaId());
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (DataException e) {
            e.printStackTrace();
        }
        return null;

    }

}
