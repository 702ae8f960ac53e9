/*
 * Click handler for a review's avatar that opens the profile of the user who wrote that review.
 * The creator's user id is read from the review when the avatar is tapped, not when the row is
 * bound.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final ProductReviewViewHolder holder;

    final Activity activity;

    final ProductReviewMeta review;

    AvatarClickListener(ProductReviewViewHolder adapter, Activity activity, ProductReviewMeta productComment) {
        this.holder = adapter;
        this.activity = activity;
        this.review = productComment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls pair around the handler body for the instrumentation agent; new
        // work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The review's creator must be non-null here; false is passed as the last argument to
        // openUserProfile.
        UserProfileNavigator.openUserProfile(activity, review.getCreator().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
