/*
 * Saves a user ad in the background in two steps. First it uploads the draft's images, then it
 * submits the draft's title, text, URL type and URL with the uploaded image id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ProfileAdSaveTask extends AsyncQueryTask<ActionMessage> {
    final ProfileADEditStep2Activity activity;
    final String adId;

    ProfileAdSaveTask(ProfileADEditStep2Activity profileADEditStep2Activity, String adId) {
        this.activity = profileADEditStep2Activity;
        this.adId = adId;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult queryResult) throws Exception {
        DraftImageUploader draftImageUploader = new DraftImageUploader();
        ActionMessage uploadImages = draftImageUploader.uploadImages(this.activity.zhiyueModel, this.activity.draft.getImages());
        // A non-null message from the upload is taken as the result, and the save is skipped. Null
        // means the upload went through.
        if (uploadImages != null) {
            queryResult.result = uploadImages;
            return;
        }
        // This depends on uploadImages having run first, because that call fills
        // draftImageUploader.imageId.
        queryResult.result = this.activity.zhiyueModel.userAdSave(this.activity.draft.getTitle(), this.activity.draft.getPostText(), this.adId, draftImageUploader.imageId, this.activity.draft.getUrlType(), this.activity.draft.getUrl());
    }
}
