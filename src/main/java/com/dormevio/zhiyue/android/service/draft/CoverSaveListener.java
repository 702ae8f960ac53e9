/*
 * Continues the video flow once the cover image is saved. A saved path starts the cover upload. A
 * failed save reports an empty failure message to the helper's upload callback and shows a toast.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class CoverSaveListener implements DraftVideoUploadHelper.SaveCallback {
    final DraftVideoUploadHelper helper;

    CoverSaveListener(DraftVideoUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void success(String path) {
        helper.uploadCover(path);
    }

    @Override
    public void fail() {
        if (helper.callback != null) {
            helper.callback.fail("");
        }
        ToastUtils.show(helper.context, "封面保存失败");
    }
}
