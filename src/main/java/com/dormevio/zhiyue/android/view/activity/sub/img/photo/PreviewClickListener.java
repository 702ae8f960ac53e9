/*
 * Opens a preview of the current selection when the preview button is tapped. The first selected
 * item decides the kind: a video opens the video preview screen, and anything else opens the image
 * dialog over all selected images, starting at the first one. With nothing selected the tap does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PreviewClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each return path calls onClickEventExit, keeping it paired with the enter call above.
        if (activity.selectedImages == null || activity.selectedImages.size() == 0) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ImageDraftImpl item = activity.selectedImages.get(0);
        if (item.getType() == ImageDraftImpl.TYPE.VIDEO) {
            String videoPath = item.getVideoPath();
            VideoPreviewActivity.start(activity.getActivity(), videoPath, true);
        } else {
            // Passes the live selectedImages list with start index 0.
            ImagePreviewDialog.show(activity.getActivity(), activity.getLayoutInflater(), activity.selectedImages, 0, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
