/*
 * Opens a full view of a tapped grid cell. Videos go to the video preview screen by their video
 * path, and images go to the preview dialog showing every draft in imageShows. The draft comes
 * from the tag set on the image view when the cell was built, and its index in the selection picks
 * the starting page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {


    final HorizontalImageUploadController.ImageGridAdapter adapter;
    final RoundImageView imageView;

    ImagePreviewClickListener(HorizontalImageUploadController.ImageGridAdapter adapter, RoundImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ImageDraftImpl imageDraftInfo = (ImageDraftImpl) imageView.getTag(R.id.imageDraftInfo);
        // The start index comes from selectedImageInfos while the dialog list comes from
        // imageShows, so both lists must keep the same order for the tapped image to open first.
        int selectPosition = adapter.controller.indexOf(imageDraftInfo);
        List<ImageDraftImpl> imagesDrafts = new ArrayList<>();
        if (adapter.controller.imageShows != null && adapter.controller.imageShows.size() != 0) {
            for (ImagePostShow imageShow : adapter.controller.imageShows) {
                // Entries without a draft are left out of the dialog list.
                if (imageShow.getImageDraft() != null) {
                    imagesDrafts.add(imageShow.getImageDraft());
                }
            }
        }

        // 放大预览图片
        if (imageDraftInfo != null) {
            if (imageDraftInfo.getType() == ImageDraftImpl.TYPE.VIDEO) {
                VideoPreviewActivity.start(adapter.activity, imageDraftInfo.getVideoPath(), true);
            } else {
                ImagePreviewDialog.show(adapter.activity, adapter.activity.getLayoutInflater(), imagesDrafts, selectPosition, null);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
