/*
 * Posts a picture or video draft for PicturePostAction, with up to three attempts, and then
 * reports the result. postDraft uploads the draft's images when the draft is not a video, then
 * updates an existing article or creates a new one with the action's text, location, target and
 * address. onPostFinished passes on the article id, reports success or failure, saves the last
 * picture id and reports the post button. The action's fields, such as targetId, postText, lbs,
 * address and pictures, are read directly, so they must be set before the task runs.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class TougaoPostCallback implements
        ArticlePublishTask.ActionCallback {
    final PicturePostAction picturePostAction;
    final TougaoDraft draft;
    final boolean isVideo;
    final String imageText;
    final String imageId;

    TougaoPostCallback(PicturePostAction picturePostAction, TougaoDraft draft, boolean isVideo, String imageText, String
            imageId) {
        this.picturePostAction = picturePostAction;
        this.draft = draft;
        this.isVideo = isVideo;
        this.imageText = imageText;
        this.imageId = imageId;
    }

    @Override
    public void onPostFinished(boolean succeed, ActionMessage message) {

        // Only a successful TougaoActionMessage takes this path. Any other success, or a failure,
        // only stops the upload service.
        if (succeed && message instanceof TougaoActionMessage) {
            TougaoActionMessage action = (TougaoActionMessage) message;
            TougaoActionMessage.Data data = action.getData();
            if (data != null) {
                String articleId = data.getArticleId();
                if (picturePostAction.zhiyueModel.getDraftAreaManager() != null) {
                    picturePostAction.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                }
                picturePostAction.postComment(draft, picturePostAction.targetId, articleId);
                picturePostAction.reportPostResult(picturePostAction.targetId,
                        draft.getSubjectId(),
                        articleId,
                        "success");
            } else {
                // A success without data is still reported as a failure, with an empty article id.
                picturePostAction.reportPostResult(picturePostAction.targetId,
                        draft.getSubjectId(),
                        "",
                        "fail");
            }
            // The last entry is parsed as a long, so it must be numeric. The id is only saved when
            // the list holds more than one picture.
            if (picturePostAction.pictures != null && picturePostAction.pictures.size() > 1) {
                CharSequence pictureId = picturePostAction.pictures.get(picturePostAction.pictures.size() - 1);
                if (pictureId != null) {
                    picturePostAction.userSettings.setLastPictureId(picturePostAction.zhiyueModel.getUserId(),
                            Long.parseLong(pictureId
                                    .toString()));
                }
            }
            picturePostAction.reportPostButton(draft,"0");
        } else{
            VideoDraftUploadService.stopService(picturePostAction.context);
        }
    }

    @Override
    public ActionMessage postDraft() throws HttpException, ApiException {
        ActionMessage postMsg = null;
        // Each attempt redoes the image upload. An image upload that returns a message skips to
        // the next attempt; if all three attempts end that way, the last message is returned and
        // nothing is posted. Example: exceptions on attempts 1 and 2 followed by a good upload on
        // attempt 3 lead to a post on attempt 3.
        int retryCount = 3;
        // retry a failed post, rethrowing the error of the last attempt
        for (int i = 0; i < retryCount; i++) {
            try {
                String imageTags = "";
                String imageId = null;
                if (!isVideo) {
                    DraftImageUploader imageUploader = new DraftImageUploader();
                    postMsg = imageUploader.uploadImages(picturePostAction.zhiyueModel, draft.getImages());
                    if (postMsg != null) {
                        continue;
                    }
                    imageTags = imageUploader.imageTags;
                    imageId = imageUploader.imageId;
                } else {
                    imageTags = this.imageText;
                    imageId = this.imageId;
                }
                if (StringUtils.isNotEmpty(draft.getItemId())) {
                    // Editing an existing article returns at once, with the post text followed
                    // directly by the tags and null for the three middle arguments.
                    return picturePostAction.zhiyueModel.updateArticle(draft.getItemId(), draft.getTitle(), draft.getPostText() + imageTags, null, null, null, draft.getAtUserIds());
                } else {
                    String articleType = "";
                    // The video type maps as it does for articles: PEEK gives 1, TAKE gives 2, and
                    // anything else stays empty. A video draft needs at least one image, or get(0)
                    // throws.
                    if (isVideo) {
                        ImageDraftImpl vImageDraft = draft.getImages().get(0);
                        if (vImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                            articleType = "1";
                        } else if (vImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                            articleType = "2";
                        }

                    }
                    // A non-null anonymity value is passed as the last argument, even when it is
                    // empty; a null value uses the call without it. An empty lbs or address is
                    // sent as an empty string rather than null.
                    if (draft.getIsAnonymity() != null) {
                        return picturePostAction.zhiyueModel.postArticle(picturePostAction.postText + imageTags, imageId, "0",
                                draft.getTitle(), "", TextUtils.isEmpty(picturePostAction.lbs) ?
                                        "" : picturePostAction.lbs, picturePostAction.targetId, 0, null, draft.getEntry(),
                                draft.getIssueId(), TextUtils.isEmpty(picturePostAction.address) ? ""
                                        : picturePostAction.address, draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() :
                                        null, picturePostAction.locationType, articleType, draft.getAtUserIds(), draft.getVoteUrl(), draft
                                        .getIsAnonymity());
                    } else {
                        return picturePostAction.zhiyueModel.postArticle(picturePostAction.postText + imageTags, imageId, "0",
                                draft.getTitle(), "", TextUtils.isEmpty(picturePostAction.lbs) ?
                                        "" : picturePostAction.lbs, picturePostAction.targetId, 0, null, draft.getEntry(),
                                draft.getIssueId(), TextUtils.isEmpty(picturePostAction.address) ? ""
                                        : picturePostAction.address, draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() :
                                        null, picturePostAction.locationType, articleType, draft.getAtUserIds(), draft.getVoteUrl());
                    }
                }
            } catch (Exception ex) {
                if (i < retryCount - 1)
                    continue;
                else
                    throw ex;
            }
        }
        return postMsg;
    }
}
