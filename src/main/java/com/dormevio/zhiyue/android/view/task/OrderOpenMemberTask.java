/*
 * Opens a member on an order through the order-defined-list manager and returns the resulting
 * OrderItemMeta as the fetched item.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

class OrderOpenMemberTask extends OrderTasks.ItemTask {

	final OrderTasks owner;

	final String orderId;

	final String memberId;

	OrderOpenMemberTask(OrderTasks owner, String orderId, String memberId) {
		// ItemTask is an inner class of OrderTasks, so its constructor needs an enclosing
		// instance; owner.super() supplies it and throws NullPointerException if owner is null.
		owner.super();
		this.owner = owner;
		this.orderId = orderId;
		this.memberId = memberId;
	}

	@Override
	protected OrderItemMeta fetchItem() throws Exception {
		return owner.zhiyueModel.getOrderManagers().getOrderDefinedListManager()
				.orderOpenMember(orderId, memberId);
	}
}
