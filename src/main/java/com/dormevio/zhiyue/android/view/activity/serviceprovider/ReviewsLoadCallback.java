/*
 * Fills the review section of BaseServicePersonProviderInfoActivity from a review query. On
 * success it shows the section, writes the total count into the count_show format and passes the
 * entries to showReviews. Otherwise it hides the whole section. onBegin does nothing, so no
 * progress is shown while loading.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ReviewsLoadCallback implements AsyncQueryTask.ActionCallback {
    ReviewsLoadCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, Object result, int resultFrom) {
        onReviewsLoaded(exception, (ReviewMetas) result, resultFrom);
    }

    public void onReviewsLoaded(Exception exception, ReviewMetas result, int resultFrom) {
        // Success needs no exception, a non-null result and code 0. Anything else falls through to
        // hiding the section.
        if (exception == null && result != null && result.getCode() == 0) {
            this.activity.commentRootLayout.setVisibility(View.VISIBLE);
            // Example: a page with total_count 12 formats the string with "12". Without page info
            // the count reads "0", but the entries are still passed to showReviews.
            if (result.getPage() != null) {
                this.activity.serviceCommentNumText.setText(String.format(this.activity.getString(R.string.count_show), new Object[]{result.getPage().getTotal_count() + ""}));
            } else {
                this.activity.serviceCommentNumText.setText(String.format(this.activity.getString(R.string.count_show), new Object[]{"0"}));
            }
            this.activity.showReviews(result.getData());
            return;
        }
        this.activity.commentRootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBegin() {
    }

    final BaseServicePersonProviderInfoActivity activity;
}
