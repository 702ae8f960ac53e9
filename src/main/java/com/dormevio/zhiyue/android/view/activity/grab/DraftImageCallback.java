/*
 * Shows or hides the apply activity's upload strip as the picked-image count changes.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

/**
 * The strip of picked images shows only while there are some.
 */
class DraftImageCallback implements AlbumPicker.AlbumCountListener {
    final ApplyGrabActivity activity;

    DraftImageCallback(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int total, int current) {
        View strip = activity.findViewById(R.id.upload_imgs);
        // If the strip is not found in the layout, nothing changes.
        if (strip != null) {
            // Only current decides, and total is ignored: current 0 with total 9 hides the strip.
            strip.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
