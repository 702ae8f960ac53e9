/*
 * Extends the review row binder for the product evaluation list: after the base binding, it
 * gathers the review's non-blank image addresses into one list and gives each visible image slot
 * of the row a single shared click listener. A tap works out the index of the tapped slot and asks
 * the evaluation activity to show that list from that index, so the activity must outlive the rows
 * it binds.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.dormevio.zhiyue.android.feed.CallCustomerListener;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;

/**
 * Binds one evaluation row of a product as ReviewListItemBinder binds a provider's review; the
 * images shown open in this screen's viewer.
 */
class EvaluateItemCallback extends ReviewListItemBinder {
    final ServiceEvaluateListActivity evaluateActivity;

    EvaluateItemCallback(ServiceEvaluateListActivity activity) {
        // The provider's screen is not this one: the image taps are bound to this screen below.
        super(null);
        this.evaluateActivity = activity;
    }

    @Override
    public void bindReview(View view, ReviewMeta meta) {
        super.bindReview(view, meta);
        // A review with no images ends here: no list is built and no slot gets a listener from
        // this method.
        if (meta.getImages() == null || meta.getImages().isEmpty()) {
            return;
        }
        // The list the slots were bound from: the images that are not blank, in order.
        ArrayList imageList = new ArrayList();
        for (ImageReviews imageReviews : meta.getImages()) {
            if (imageReviews != null && StringUtils.isNotBlank(imageReviews.getImage())) {
                imageList.add(imageReviews.getImage());
            }
        }
        ImageClick clickListener = new ImageClick(this, imageList);
        // The row's tag must be a CallCustomerListener.ViewHolder with five image slots; any other
        // tag makes this cast throw ClassCastException.
        CallCustomerListener.ViewHolder holder = (CallCustomerListener.ViewHolder) view.getTag();
        for (View slot : new View[]{holder.imageView1, holder.imageView2, holder.imageView3, holder.imageView4,
                holder.imageView5}) {
            // Hidden slots are skipped, so only slots that show an image respond to taps.
            if (slot.getVisibility() == View.VISIBLE) {
                slot.setOnClickListener(clickListener);
            }
        }
    }

    static class ImageClick implements View.OnClickListener {
        final EvaluateItemCallback parent;
        final ArrayList images;

        ImageClick(EvaluateItemCallback reviewListItemBinder, ArrayList list) {
            this.parent = reviewListItemBinder;
            images = list;
        }

        @Override
        public void onClick(View view) {
            // The instrumentation enter and exit calls bracket the whole click handling.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int position = 0;
            // Maps the slot id to an index into images; riv_ise_1 or any unknown id falls through
            // to 0. For example, tapping riv_ise_3 opens the viewer at position 2, the third
            // image.
            switch (view.getId()) {
                case R.id.riv_ise_2:
                    position = 1;
                    break;
                case R.id.riv_ise_3:
                    position = 2;
                    break;
                case R.id.riv_ise_4:
                    position = 3;
                    break;
                case R.id.riv_ise_5:
                    position = 4;
                    break;
            }

            parent.evaluateActivity.showImages(images, position);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
