/*
 * Removes a product from a shop through the order product manager and stores the returned
 * ActionMessage as the page result.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ProductRemoveTask extends PagedLoadTask<ActionMessage> {

	final OrderTasks owner;

	final String shopId;

	final String productId;

	ProductRemoveTask(OrderTasks owner, String shopId, String productId) {
		this.owner = owner;
		this.shopId = shopId;
		this.productId = productId;
	}

	@Override
	protected void query(PagedLoadTask<ActionMessage>.PageResult pageResult) throws Exception {
		// Exceptions from the removal are not caught here; they leave query through its throws
		// clause.
		pageResult.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager()
				.productRemove(shopId, productId);
	}

}
