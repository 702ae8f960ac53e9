/*
 * Opens a preview of the current selection from the album screen. Only the first selected item
 * decides the kind: a video opens the video preview for its path, and anything else opens the
 * image dialog over the whole selection starting at index 0.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    PreviewClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ends the agent's click event before the early return so every enter has a matching exit.
        if (activity.selectedImages == null || activity.selectedImages.size() == 0) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ImageDraftImpl image = activity.selectedImages.get(0);
        // A selection whose first item is a video previews only that video, whatever follows it.
        if (image.getType() == ImageDraftImpl.TYPE.VIDEO) {
            String path = image.getVideoPath();
            VideoPreviewActivity.start(activity.getActivity(), path, true);
        } else {
            ImagePreviewDialog.show(activity.getActivity(), activity.getLayoutInflater(), activity.selectedImages, 0, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
