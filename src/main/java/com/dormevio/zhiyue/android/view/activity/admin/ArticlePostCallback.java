/*
 * Confirms an existing contribution with the fields of the draft. doAction builds the body text
 * from the post text plus one image tag line per draft image, then sends it in a single model call
 * that may throw HTTP or API exceptions.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import java.util.List;

import org.apache.http.HttpException;

class ArticlePostCallback implements ArticlePublishTask.ActionCallback {

    final PublishActivity activity;
    final ArticleDraft draft;

    ArticlePostCallback(PublishActivity activity, ArticleDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onActionFinished(boolean result, ActionMessage actionMessage) {

    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        // The cast requires the draft passed in to be an ArticlePostDraft; any other ArticleDraft
        // throws ClassCastException here.
        ArticlePostDraft articlePostDraft = (ArticlePostDraft) draft;
        String appendStr = "";
        List<ImageDraftImpl> imageList = articlePostDraft.getImages();
        if (imageList != null) {
            // Each image adds a line such as [image=/a.jpg] followed by a newline, so two images
            // give two lines; a null list leaves the suffix empty.
            for (ImageDraftImpl imageDraft : imageList) {
                appendStr += "[image=" + imageDraft.getPath() + "]\n";
            }
        }
        // The image tags go after the post text, so they end up at the end of the submitted body.
        return activity.zhiyueModel.confirmContrib(articlePostDraft.getContribId(),
                articlePostDraft.getClipId(), articlePostDraft.getTitle(), articlePostDraft.getPostText() + appendStr,
                articlePostDraft.getNote(), articlePostDraft.getTagId());
    }
}
