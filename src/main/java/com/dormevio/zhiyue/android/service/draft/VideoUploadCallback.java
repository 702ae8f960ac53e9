/*
 * Forwards video upload events from QiniuUploadManager to the helper's callback when one is set,
 * storing the returned URL on the helper first.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.utils.Logger;

class VideoUploadCallback implements QiniuUploadManager.OnVideoUploadListener {

    final DraftVideoUploadHelper helper;

    VideoUploadCallback(DraftVideoUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void progress(String s, double v) {
        Logger.d("DraftVideoUploadHelper", "uploadVideo progress  s:" + s + "   v:" + v);
        if (helper.callback != null) {
            helper.callback.progress(s, v);
        }
    }

    @Override
    public void success(String s) {
        Logger.d("DraftVideoUploadHelper", "uploadVideo success  s:" + s);

        helper.thumbUrl = s;
        if (helper.callback != null) {
            // The tag embeds both values, e.g. s v1 and imageId i9 give [video=v1,img=i9]\n.
            helper.callback.onVideoUploaded(helper.imageId, helper.thumbUrl, "[video=" + helper.thumbUrl + ",img=" + helper.imageId + "]\n");
        }
    }

    @Override
    public void failed(String s) {
        Logger.d("DraftVideoUploadHelper", "uploadVideo failed  s:" + s);
        if (helper.callback != null) {
            // The reason s is only logged; the callback gets a fixed upload-failed message.
            helper.callback.fail("视频上传失败");
        }
    }
}
