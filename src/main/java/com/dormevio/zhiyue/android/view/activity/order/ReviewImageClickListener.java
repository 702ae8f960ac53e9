package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Click handler for a review thumbnail that opens the image preview dialog over the given
 * activity. The preview starts at the thumbnail's position in the review's image list.
 * ProductReviewViewHolder creates one per visible slot in loadImage.
 */
@NBSInstrumented
class ReviewImageClickListener implements View.OnClickListener {

    final ProductReviewViewHolder holder;

    final Activity activity;

    final List images;

    /**
     * Position of the tapped image within images; it equals the slot number assigned in loadImage.
     */
    final int index;

    ReviewImageClickListener(ProductReviewViewHolder holder, Activity activity, List images, int index) {
        this.holder = holder;
        this.activity = activity;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ImagePreviewDialog.show(activity, activity.getLayoutInflater(), images, index, null);
        NBSActionInstrumentation.onClickEventExit();
    }

}
