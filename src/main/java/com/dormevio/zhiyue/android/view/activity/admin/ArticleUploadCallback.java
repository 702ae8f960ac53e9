/*
 * Posts a new article in two steps. doAction first uploads the draft images and stops with the
 * uploader's message if it returns one. Otherwise it posts the text with the uploader's image tags
 * and image id appended. On failure, onActionFinished shows an error naming the draft title.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class ArticleUploadCallback implements ArticlePublishTask.ActionCallback {

    final ArticleDraft draft;
    final PublishActivity activity;

    ArticleUploadCallback(PublishActivity activity, ArticleDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onActionFinished(boolean result, ActionMessage actionMessage) {
        if (!result) {
            String show = draft.getTitle();
            // Titles longer than 10 characters are cut to their first 10 plus an ellipsis, so a
            // 14-character title shows 10 characters and "...". A null title throws here.
            if (show.length() > 10) {
                show = show.substring(0, 10) + "...";
            }
            activity.showMessage(String.format(activity.getString(R.string.error_upload_failed), show));
        }
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage message = uploader.uploadImages(activity.zhiyueModel, draft.getImages());
        // A non-null message ends the action here, so the article is not posted.
        if( message != null )
            return message;

        // The clip id and note are read from the activity's own draft; the other fields come from
        // the draft passed in.
        return activity.zhiyueModel.postArticle(
                draft.getPostText() + uploader.imageTags,
                uploader.imageId, activity.draft.getClipId(),
                draft.getTitle(), activity.draft.getNote(), draft.getLoc(), draft.getTarget(), 0, draft.getTagId(), draft.getEntry());
    }
}
