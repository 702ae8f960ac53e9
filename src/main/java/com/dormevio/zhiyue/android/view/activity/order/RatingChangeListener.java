package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.RatingBar;

/**
 * Rating bar listener that writes the reported rating back into the same bar, for changes from the
 * user and from code alike.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final ProductCommentCustomerActivity activity;

    RatingChangeListener(ProductCommentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingBar.setRating(rating);
    }
}
