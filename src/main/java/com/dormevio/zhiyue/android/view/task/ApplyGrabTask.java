/*
 * Uploads each image of a grab that is still local, then posts the grab with the image ids joined
 * by commas, all in one background query whose answer goes to the callback. The images are changed
 * in place, so a later call uploads only those whose upload has not yet succeeded.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * Posts a red packet grab: the picked images go up first (their ids replace the local files),
 * then the grab is sent; the callback hears the server's answer, or the failed upload's.
 */
public class ApplyGrabTask {
    final ZhiyueModel zhiyueModel;

    public ApplyGrabTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void apply(final String owner, final String type, final String title, final String prefix, final String key,
                      final String phone, final String msg, final List<ImageDraftImpl> images, final String desc,
                      final String startTime, final String endTime, final int amount, final int fee,
                      AsyncQueryTask.ActionCallback<ActionMessage> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                StringBuilder imageIds = new StringBuilder();
                for (ImageDraftImpl image : images) {
                    if (image.isLocal()) {
                        ActionMessage uploaded = zhiyueModel.uploadImage(image.getPath(), 0); // not rotated
                        // A null or non-zero reply ends the query here, so the grab is never
                        // posted; a null reply becomes code -6 with a fixed failure message.
                        if (uploaded == null || uploaded.getCode() != 0) {
                            return uploaded != null ? uploaded : new ActionMessage(-6, "图片上传失败");
                        }
                        // The upload reply's message carries the new image id; clearing the local
                        // flag keeps this image from being uploaded again.
                        image.setImageId(uploaded.getMessage());
                        image.setLocal(false);
                    }
                    // Ids keep the list's order: two images with ids a and b give "a,b".
                    if (imageIds.length() > 0) {
                        imageIds.append(',');
                    }
                    // An image that is not local and has no id is sent by its path instead.
                    imageIds.append(image.getImageId() != null ? image.getImageId() : image.getPath());
                }
                return zhiyueModel.zhiyueApi.postGrab(owner, type, title, prefix, key, phone, msg, imageIds.toString(),
                        desc, startTime, endTime, amount, fee);
            }
        }, callback);
    }
}
