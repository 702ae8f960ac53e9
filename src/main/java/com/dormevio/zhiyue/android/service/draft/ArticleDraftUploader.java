/*
 * Drives the background upload of an article draft and keeps the local clip store and broadcast
 * listeners in step with the result. The constructor reads the clip id, location and address from
 * the launching intent. doUpload then runs an ArticlePostCallback inside a DraftAsyncTask whose
 * ArticleUploadListener reports back here. Success deletes the stored clip and broadcasts status
 * 2, failure goes through handleResult and broadcasts status 3, and cancel broadcasts status 1.
 * The fields clipId, score, exp, articleId, lbs, address and locationType are shared with those
 * helper classes, which read and write them directly.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DraftAsyncTask;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipDraftData;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

public class ArticleDraftUploader extends VideoDraftAction {
    /**
     * score and exp start unset and are filled from a reward by the upload listener; articleId is
     * likewise written there before the success broadcast.
     */
    String clipId, articleId, score, exp, lbs, address;
    private String userId;
    ClipDraftStore clipStore;
    int locationType;

    public ArticleDraftUploader(Context context, Intent intent) {
        super(context);
        this.userId = zhiyueModel.getUserId();
        // The store is scoped to the user id read just above, so the model must already know the
        // user when this uploader is built.
        clipStore = new ClipDraftStore(zhiyueApplication.getApplicationContext(), userId);

        if (intent != null) {
            clipId = intent.getStringExtra("clipId");
            lbs = intent.getStringExtra("lbs");
            // -1 is kept when the intent carries no location type.
            locationType = intent.getIntExtra("locationType", -1);
            address = intent.getStringExtra("address");
        }
    }

    @Override
    public void doUpload(TougaoDraft draft, boolean isVideo, String imageText, String imageId) {
        // The callback does the network work and the listener receives its outcome. Both hold this
        // uploader and read its clip id and location fields.
        ArticlePostCallback callback = new ArticlePostCallback(this, isVideo, draft, imageId, imageText);
        DraftAsyncTask draftAsyncTask = new DraftAsyncTask(callback, new ArticleUploadListener(this, draft));
        draftAsyncTask.execute();
    }

    @Override
    public void onUploadEnd() {
        // After the base class's end handling, a failure with status 3 and an empty reason is
        // broadcast each time this runs.
        super.onUploadEnd();
        broadcastFailure("", 3, null);
    }

    final void handleResult(ActionMessage message) {

        // Code 0 means the server accepted the post, so the stored copy is dropped. Any other code
        // keeps the draft locally by saving it as a clip.
        if (message.getCode() == 0) {
            removeClip();
        } else {
            saveClip();
        }
    }


    private void saveClip() {
        // The draft being posted, set by upload2 before doUpload runs.
        TougaoDraft draft = tougaoDraft;

        // With no draft set, nothing is saved.
        if (draft != null) {
            ClipDraftData clipData = new ClipDraftData();
            clipData.content = draft.getPostText();
            clipData.title = draft.getTitle();

            try {
                // Images are stored as JSON only when there is at least one. A serialization error
                // is printed, and the clip is still saved without images.
                if (draft.getImages() != null && draft.getImages().size() > 0)
                    clipData.imagesJson = JsonSerializer.toJson(draft.getImages());
            } catch (DataParserException e) {
                e.printStackTrace();
            }

            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (StringUtils.isNotEmpty(contact.getName()))
                    clipData.contactName = contact.getName();
                if (StringUtils.isNotEmpty(contact.getAddress()))
                    clipData.contactAddress = contact.getAddress();
                if (StringUtils.isNotEmpty(contact.getPhone()))
                    clipData.contactPhone = contact.getPhone();

                // hasContact is 1 whenever a contact object exists, even if its name, address and
                // phone are all empty.
                clipData.hasContact = 1;
            } else {
                clipData.hasContact = 0;
            }

            if (draft.getItemLink() != null) {
                ItemLink itemLink = draft.getItemLink();
                if (StringUtils.isNotEmpty(itemLink.getLinkUrl()))
                    clipData.linkUrl = itemLink.getLinkUrl();
                if (StringUtils.isNotEmpty(itemLink.getLinkTitle()))
                    clipData.linkTitle = itemLink.getLinkTitle();
                if (StringUtils.isNotEmpty(itemLink.getLinkDesc()))
                    clipData.linkDesc = itemLink.getLinkDesc();
                if (StringUtils.isNotEmpty(itemLink.getLinkImg()))
                    clipData.linkImg = itemLink.getLinkImg();
                clipData.linkType = itemLink.getLinkType();
            }


            clipData.clipId = clipId;
            clipData.userId = ZhiyueApplication.getInstance().getModel().getUserId();
            clipData.timeStamp = String.valueOf(System.currentTimeMillis());
            // Clips saved here are tagged with type 3.
            clipData.clipType = String.valueOf(3);

            // For a draft already in the database, the row under clipId is deleted before saving,
            // so the old row is replaced. Otherwise the clip is just saved.
            if (draft.isSavedDB()) {
                clipStore.delete(clipId);
                clipStore.save(clipData);
            } else {
                clipStore.save(clipData);
            }

        }

    }

    private void removeClip() {
        clipStore.delete(clipId);
    }


    /**
     * Status values used across these classes are 1 for cancel, 2 for success and 3 for failure.
     * An empty or null score or exp is sent as an empty string extra.
     */
    void broadcastFailure(String fail, int status, Reward reward) {
        Intent intent = DraftIntentFactory.createFailureIntent(clipId, status, reward);
        intent.putExtra("score", TextUtils.isEmpty(score) ? "" : score);
        intent.putExtra("exp", TextUtils.isEmpty(exp) ? "" : exp);
        intent.putExtra("fail", fail);
        context.sendBroadcast(intent);
    }


    void broadcastSuccess(int status, String articleId, Reward reward) {
        Intent intent = DraftIntentFactory.createSuccessIntent(clipId, status, articleId, reward);
        intent.putExtra("score", TextUtils.isEmpty(score) ? "" : score);
        intent.putExtra("exp", TextUtils.isEmpty(exp) ? "" : exp);
        context.sendBroadcast(intent);
    }


    /**
     * True when a contact exists and at least one of address, name or phone is non-empty. When a
     * new article is posted, this result is sent as the contact flag, 1 or 0.
     */
    final boolean hasContactInfo(TougaoDraft draft) {
        return draft.getContact() != null && (StringUtils.isNotEmpty(draft.getContact().getAddress()) || StringUtils.isNotEmpty(draft.getContact
                ().getName()) || StringUtils.isNotEmpty(draft.getContact().getPhone()));
    }

    final boolean isClipSaved() {
        // The store is only queried when the intent supplied a clip id, so a missing id counts as
        // not saved.
        return StringUtils.isNotEmpty(clipId) && clipStore.has(clipId);
    }
}
