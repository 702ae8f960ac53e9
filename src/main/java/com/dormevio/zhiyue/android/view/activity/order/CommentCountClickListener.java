/*
 * Opens the customer comment screen for one product when its comment count is clicked. It passes
 * the count meta it was built with, the product's review meta, the activity's order id and 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;

class CommentCountClickListener implements View.OnClickListener {

	final OrderProductCommentListActivity activity;
	final OrderProductCountMeta countMeta;
	final ProductExtMeta productMeta;

	CommentCountClickListener(OrderProductCommentListActivity activity,
			OrderProductCountMeta countMeta, ProductExtMeta productMeta) {
		this.activity = activity;
		this.countMeta = countMeta;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		// The count meta comes from the constructor, not from productMeta as in the product and
		// review click listeners.
		ProductCommentCustomerActivity.start(activity.getActivity(), countMeta,
				productMeta.getProductReviewMeta(), activity.orderId, 0);

	}

}
