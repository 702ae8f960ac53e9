/*
 * Opens the customer comment screen when a product is clicked. Both the count and review metas
 * come from the ProductExtMeta given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;

class CommentProductClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity activity;
	final ProductExtMeta productMeta;

	CommentProductClickListener(OrderProductCommentListActivity activity,
			ProductExtMeta productMeta) {
		this.activity = activity;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		// orderId is read from the activity at click time, so a change made after construction is
		// picked up.
		ProductCommentCustomerActivity.start(activity.getActivity(),
				productMeta.getOrderProductCountMeta(),
				productMeta.getProductReviewMeta(), activity.orderId, 0);
	}

}
