/*
 * Handles the result of an avatar image upload on the registration profile screen. An exception
 * becomes an error toast, and a non-blank desc is treated as a failure message even when there is
 * no exception. Otherwise the bitmap is shown in the avatar view, the uploaded src is recorded as
 * an image draft, and avatarChanged is set on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ImageUploader;

class AvatarUploadCallback implements ImageUploader.UploadCallback {

    private final VipCodeLoginRegestUserInfoActivity activity;

    AvatarUploadCallback(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(Bitmap bitmap, String src, String desc, Exception e) {
        if (e != null) {
            ToastUtils.showException(activity.getActivity(), e);
        } else {
            if (StringUtils.isNotBlank(desc)) {
                activity.showToast("上传图片失败：" + desc);
            } else {
                ((ImageView) activity.findViewById(R.id.iv_veui_avatar)).setImageBitmap(bitmap);
                ImageDraftImpl imageDraft = new ImageDraftImpl(src, true);
                activity.imageDrafts.add(imageDraft);
                activity.showToast("上传图片成功");
                activity.avatarChanged = true;
            }
        }
    }
}
