/*
 * Adds a member to an order through the model's member-card manager, reached through the owning
 * OrderTasks, and returns the resulting ActionMessage.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberJoinTask extends MemberActionTask {

	final OrderTasks owner;

	final String orderId;

	MemberJoinTask(OrderTasks owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	protected ActionMessage fetchMessage() throws Exception {
		return owner.zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager()
				.orderJoinMember(orderId);
	}

}
