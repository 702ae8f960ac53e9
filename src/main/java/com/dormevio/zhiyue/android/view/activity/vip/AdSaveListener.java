package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

/**
 * The ad editor needs its one image: leaving the picker reminds the user of it.
 */
class AdSaveListener implements ImageGridPicker.ImagePickListener {

    final ProfileADEditActivity activity;

    AdSaveListener(ProfileADEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.notice("广告需要一张图片");
    }
}
