/*
 * Tells the controller's optional listener about the click. Then it collects the paths of the
 * selected drafts in their list order and opens the image viewer at index 0.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked images full size, from the first.
 */
class PreviewButtonClickListener implements View.OnClickListener {

    final ImageUploadController controller;

    PreviewButtonClickListener(ImageUploadController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The listener is told even when nothing is selected.
        if (controller.listener != null) {
            controller.listener.onImageButtonClick(v);
        }
        List<String> paths = new ArrayList<String>();
        for (ImageDraftImpl draft : controller.selectedImageInfos) {
            paths.add(draft.getPath());
        }
        // With no images picked, the viewer is not opened.
        if (!paths.isEmpty()) {
            ImageViewerLauncher.launch(controller.activity, paths, 0, null, null, null, false);
        }
    }
}
