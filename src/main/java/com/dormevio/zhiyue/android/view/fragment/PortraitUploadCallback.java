/*
 * Handles the end of an avatar upload for the portrait guide step. An exception shows an error
 * toast, and a non-blank message is shown as an upload failure. Otherwise the upload counts as
 * done: a returned bitmap is shown in the portrait view, its URL is saved for getPortraitUrl, then
 * pauseApp is called and a success toast shown.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;

class PortraitUploadCallback implements AvatarUploadTask.AvatarUploadCallback {
    final FragmentGuidePortrait portraitFragment;

    PortraitUploadCallback(FragmentGuidePortrait portraitFragment) {
        this.portraitFragment = portraitFragment;
    }

    @Override
    public void onUploadFinished(Bitmap bitmap, String message, String portraitUrl, Exception e) {
        if (e != null) {
            ToastUtils.showError(portraitFragment.getActivity(), e);
        } else if (StringUtils.isNotBlank(message)) {
            ToastUtils.showToast(portraitFragment.getActivity(), "上传图片失败：" + message);
        } else {
            // A success with a null bitmap still shows the success toast, but portraitUrl keeps
            // its earlier value.
            if (bitmap != null){
                portraitFragment.portraitView.setImageBitmap(bitmap);
                portraitFragment.portraitUrl = portraitUrl;
            }
            ZhiyueApplication.getInstance().pauseApp();
            ToastUtils.showToast(portraitFragment.getActivity(), "上传图片成功");
        }
    }
}
