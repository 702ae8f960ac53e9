package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saves the profile ad of the editor's draft, as ProfileAdSaveTask does for the second step: the
 * image is uploaded first, and an upload failure message ends the task.
 */
class SaveAdTask extends AsyncQueryTask<ActionMessage> {
    final ProfileADEditActivity activity;
    final String adId;

    SaveAdTask(ProfileADEditActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage uploadMessage = uploader.uploadImages(activity.zhiyueModel, activity.draft.getImages());
        if (uploadMessage != null) {
            result.result = uploadMessage;
            return;
        }
        result.result = activity.zhiyueModel.userAdSave(activity.draft.getTitle(), activity.draft.getPostText(), adId,
                uploader.imageId, activity.draft.getUrlType(), activity.draft.getUrl());
    }
}
