/*
 * Receives the outcome of CoverUploadTask and decides whether the video flow goes on. A result
 * code of 0 starts the video upload through uploadVideo2. An exception or any other result ends
 * the flow by reporting failure to the helper's callback, when one is set.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CoverUploadListener implements AsyncQueryTask.ActionCallback {
    final DraftVideoUploadHelper helper;


    CoverUploadListener(DraftVideoUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object actionMessage, int code) {
        handleResult(e, (ActionMessage) actionMessage, code);
    }

    public void handleResult(Exception ex, ActionMessage actionMessage, int code) {
        if (ex != null && helper.callback != null) {
            helper.callback.fail(ex.getMessage());
            return;
        }
        // By this point a successful CoverUploadTask has already stored the returned image id on
        // the helper.
        if (actionMessage != null && actionMessage.getCode() == 0) {
            helper.uploadVideo2();
        } else {
            if (helper.callback != null) {
                helper.callback.fail("封面上传失败");
            }
        }
    }

}
