/*
 * Fetches an order's status by id from the order status manager, reached through the owning
 * OrderTasks.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

class OrderStatusTask extends OrderTasks.StatusTask {

	final OrderTasks owner;

	final String id;

	OrderStatusTask(OrderTasks owner, String id) {
		// Qualified super call: StatusTask is an inner class of OrderTasks, so owner serves as its
		// enclosing instance.
		owner.super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	protected OrderStatusManager.Status fetchStatus() throws Exception {
		return owner.zhiyueModel.getOrderManagers().getOrderStatusManager().get(id);
	}

}
