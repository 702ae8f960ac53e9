/*
 * Runnable that shows a centered video-upload failure toast with zero offsets in the controller's
 * activity. VideoUploadCallback posts it to the UI thread.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class VideoUploadFailToast implements Runnable {
    final VideoUploadCallback parent;
    
    VideoUploadFailToast(VideoUploadCallback p) {
        parent = p;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.parent.controller.activity, "视频上传失败，请重试",
                Gravity.CENTER, 0, 0);
    }
}
