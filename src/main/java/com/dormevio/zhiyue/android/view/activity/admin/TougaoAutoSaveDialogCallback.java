/*
 * Acts as an image-pick listener whose onCancel override is empty, so cancelling the picker leaves
 * the activity unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

class TougaoAutoSaveDialogCallback implements ImageGridPicker.ImagePickListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveDialogCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onCancel() {
    }
}
