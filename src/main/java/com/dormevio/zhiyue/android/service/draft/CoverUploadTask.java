/*
 * Uploads a saved video cover image as the middle step of DraftVideoUploadHelper's flow. The query
 * step builds a DraftImageUploader2 rooted at the app's image directory and uploads the file as a
 * one-image draft. The ActionMessage becomes the task result, which CoverUploadListener then
 * judges. On success the returned image id is also written back onto the helper.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CoverUploadTask extends AsyncQueryTask<ActionMessage> {
    final DraftVideoUploadHelper helper;

    final String path;

    CoverUploadTask(DraftVideoUploadHelper helper, String path) {
        this.helper = helper;
        this.path = path;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.Result result) throws Exception {

        DraftImageUploader2 imageUploader = new DraftImageUploader2(helper.zhiyueModel.getSystemManagers().getImageDir().getAbsolutePath(),
                new ImageUploadCallbackHelper(helper.zhiyueModel));
        DraftImageUploader2.UploadResult uploadedImage = imageUploader.uploadImage(new ImageDraftImpl(path, true));

        ImagePostResult image = uploadedImage.postResult;
        ActionMessage actionMessage = image.getActionMessage();
        // The result is set even on failure, so the listener sees the failing message rather than
        // nothing.
        result.result = actionMessage;
        if (actionMessage != null && actionMessage.getCode() == 0) {
            // A successful upload's message text carries the image id, which the helper keeps in
            // imageId.
            helper.imageId = image.getActionMessage().getMessage();
            helper.zhiyueModel.getQiniuUploadManager().updateQiniuInfo("withVideo");
        }
    }
}
