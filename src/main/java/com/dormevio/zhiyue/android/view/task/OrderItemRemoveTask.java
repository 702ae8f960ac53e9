/*
 * Removes one item from an order through the order-defined-list manager and keeps the returned
 * OrderRemoveMeta as the page result.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;

class OrderItemRemoveTask extends PagedLoadTask<OrderRemoveMeta> {

	final OrderTasks owner;

	final String orderId;

	final String itemId;

	OrderItemRemoveTask(OrderTasks owner, String orderId, String itemId) {
		this.owner = owner;
		this.orderId = orderId;
		this.itemId = itemId;
	}

	@Override
	protected void query(PagedLoadTask<OrderRemoveMeta>.PageResult pageResult) {
		// Unlike the other query overrides here, this one declares no exception: any failure is
		// stored in pageResult.e, and result is left unset.
		try {
			pageResult.result = owner.zhiyueModel.getOrderManagers().getOrderDefinedListManager()
					.removeItem(orderId, itemId);
		} catch (Exception e) {
			pageResult.e = e;
		}
	}
}
