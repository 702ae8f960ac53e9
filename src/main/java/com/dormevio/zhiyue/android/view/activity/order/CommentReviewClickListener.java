/*
 * Opens the customer comment screen when a review is clicked. It passes the product's count and
 * review metas, the activity's order id and 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;

class CommentReviewClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity activity;
	final ProductExtMeta productMeta;

	CommentReviewClickListener(OrderProductCommentListActivity activity,
			ProductExtMeta productMeta) {
		this.activity = activity;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		// productMeta must be non-null by click time, or the getter call throws.
		ProductCommentCustomerActivity.start(activity.getActivity(),
				productMeta.getOrderProductCountMeta(),
				productMeta.getProductReviewMeta(), activity.orderId, 0);
	}

}
