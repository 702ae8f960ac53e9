/*
 * Removes a member from an order through the model's member-card manager, reached through the
 * owning OrderTasks, and returns the resulting ActionMessage.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberRemoveTask extends MemberActionTask {

	final OrderTasks owner;

	final String orderId;

	MemberRemoveTask(OrderTasks owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	protected ActionMessage fetchMessage() throws Exception {
		return owner.zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager()
				.orderRemoveMember(orderId);
	}

}
