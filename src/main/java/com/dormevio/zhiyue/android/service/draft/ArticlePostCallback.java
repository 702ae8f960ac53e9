/*
 * Performs the background network work for an article draft and reacts to its outcome.
 * postInBackground gathers image tags and an image id. It either uploads the draft's images or
 * takes the values given for a video, and then either updates an existing article or posts a new
 * one through the model. onPostFinished deletes or marks the stored clip, passes the new article
 * id on, and triggers comment posting and button reporting on the owning ArticleDraftUploader.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

import org.apache.http.HttpException;

class ArticlePostCallback implements DraftAsyncTask.TaskWorkCallback {
    final ArticleDraftUploader owner;
    final boolean isVideo;
    final TougaoDraft draft;
    final String imageText;
    final String imageId;

    ArticlePostCallback(ArticleDraftUploader owner, boolean isVideo, TougaoDraft draft, String imageText, String
            imageId) {
        this.owner = owner;
        this.isVideo = isVideo;
        this.draft = draft;
        this.imageText = imageText;
        this.imageId = imageId;
    }

    @Override
    public ActionMessage postInBackground() throws HttpException,
            ApiException {

        String imageTags = "";
        String imageId = null;

        // For pictures, the images are uploaded now, and any non-null message from the uploader
        // aborts with that message. For video, the tags and id come from the constructor
        // arguments.
        if (!isVideo) {
            DraftImageUploader imageUploader = new DraftImageUploader();
            ActionMessage postMsg = imageUploader.uploadImages(owner.zhiyueModel, draft.getImages());
            if (postMsg != null) {
                return postMsg;
            }
            imageTags = imageUploader.imageTags;
            imageId = imageUploader.imageId;
        } else {
            imageTags = this.imageText;
            imageId = this.imageId;
        }

        // The new-post path separates text and tags with a space, while the update path below
        // joins them with no separator.
        String postText = draft.getPostText() + " " + imageTags;

        ActionMessage ret = null;
        // A draft with an item id edits that existing article instead of creating a new one.
        if (StringUtils.isNotEmpty(draft.getItemId())) {
            String contact = null, address = null, phone = null;
            if (draft.getContact() != null) {
                contact = draft.getContact().getName();
                address = draft.getContact().getAddress();
                phone = draft.getContact().getPhone();
            }

            // The update sends the name, address and phone from the draft's contact.
            ret = owner.zhiyueModel.updateArticle(draft.getItemId(), draft.getTitle(), draft.getPostText() + imageTags, draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null, contact, address, phone, owner.locationType, draft.getAtUserIds());
        } else {
            String articleType = "";
            // articleType stays empty for pictures. For video, the first image's type gives 1 for
            // PEEK, 2 for TAKE and empty for any other type. The video path needs at least one
            // image, or get(0) throws.
            if (isVideo) {
                ImageDraftImpl vImageDraft = draft.getImages().get(0);
                if (vImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                    articleType = "1";
                } else if (vImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                    articleType = "2";
                }

            }
            // An empty or null anonymity value uses the call without it. Otherwise the value is
            // parsed as an int and passed as an extra last argument, so a non-numeric value throws
            // NumberFormatException.
            if (TextUtils.isEmpty(draft.getIsAnonymity())) {
                ret = owner.zhiyueModel.postArticleWithAtUsers(postText, imageId, "0",
                        draft.getTitle(), null, owner.lbs, owner.clipId, draft.getTagInfoId(), owner.hasContactInfo(draft) ?
                                1 : 0, draft.getTagId(), draft
                                .getEntry(),
                        draft.getIssueId(), draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null, owner
                                .locationType, owner.address, articleType, draft.getAtUserIds());
            } else {
                ret = owner.zhiyueModel.postArticleWithAtUsers(postText, imageId, "0",
                        draft.getTitle(), null, owner.lbs, owner.clipId, draft.getTagInfoId(), owner.hasContactInfo(draft) ?
                                1 : 0, draft.getTagId(), draft
                                .getEntry(),
                        draft.getIssueId(), draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null, owner
                                .locationType, owner.address, articleType, draft.getAtUserIds(), Integer.parseInt(draft.getIsAnonymity()));
            }
        }

        return ret;
    }

    @Override
    public void onPostFinished(boolean succeed, ActionMessage message) {
        // On success, the stored clip is deleted. A TougaoActionMessage with data also hands its
        // article id to the draft area manager and to the comment post. reportPostButton runs for
        // any success.
        if (succeed) {
            owner.clipStore.delete(owner.clipId);
            if (message instanceof TougaoActionMessage) {
                TougaoActionMessage msg = (TougaoActionMessage) message;
                TougaoActionMessage.Data data = msg.getData();
                if (data != null) {
                    String articleId = data.getArticleId();
                    if (owner.zhiyueModel.getDraftAreaManager() != null) {
                        owner.zhiyueModel.getDraftAreaManager().setArticleId(articleId);
                    }
                    owner.postComment(draft, owner.clipId, articleId);
                }
            }
            owner.reportPostButton(draft, owner.clipId);

        } else {
            // On failure, the clip is marked with status 3 and the upload service is stopped.
            owner.clipStore.setStatus(3, owner.clipId);
            StringUtils.isNotEmpty(message.getMessage());
            VideoDraftUploadService.stopService(owner.context);
        }
    }
}
