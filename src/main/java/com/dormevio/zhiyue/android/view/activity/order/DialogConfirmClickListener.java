/*
 * Callback of a review load. onBegin shows the header progress and onLoaded hides it, then either
 * toasts the failure or rebinds the activity's cancelButton. The first review of the result, or
 * null when there is none, is captured in an OpenReview listener that opens the review page for
 * the order's first product with request code 6, so the button only changes after a successful
 * load.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Reviews of a one-product order, loaded when its buttons are bound: the cancel button then opens
 * the review page of that product with its review, if there is one (result as request 6).
 */
class DialogConfirmClickListener implements AccountInfoLoader.ReviewLoadCallback {

    final OrderPlacedDetailActivity activity;

    DialogConfirmClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(Exception e, ProductReviewMetas metas, int totalPages, boolean hasMore) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A null result counts as a failure as well; with no exception the toast shows the fail
        // text followed by a colon, and the button keeps its earlier listener.
        if (e != null || metas == null) {
            ToastUtils.showToast(activity.getActivity(),
                    activity.getString(R.string.action_fail) + ":" + (e != null ? e.getMessage() : ""));
            return;
        }
        ProductReviewMeta review = null;
        // Only the first review is used; a null or empty list leaves review null, and null is then
        // passed on to the review page.
        if (metas.getItems() != null && metas.getItems().size() > 0) {
            review = metas.getItems().get(0);
        }
        activity.cancelButton.setOnClickListener(new OpenReview(activity, review));
    }

    static class OpenReview implements View.OnClickListener {
        final OrderPlacedDetailActivity activity;
        final ProductReviewMeta review;

        OpenReview(OrderPlacedDetailActivity activity, ProductReviewMeta review) {
            this.activity = activity;
            this.review = review;
        }

        @Override
        public void onClick(View v) {
            // Expects the order to have at least one product; the product is read from
            // activity.order at click time, not when the listener was built.
            ProductCommentCustomerActivity.start(activity.getActivity(), activity.order.getProducts().get(0), review,
                    activity.orderId, 6);
        }
    }
}
