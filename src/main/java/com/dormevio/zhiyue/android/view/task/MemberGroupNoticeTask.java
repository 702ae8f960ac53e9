/*
 * Sends a notice text to a member group through the model's memberGroupNotice, reached through the
 * owning OrderTasks, and returns the resulting ActionMessage.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberGroupNoticeTask extends MemberActionTask {

	final OrderTasks owner;

	final String text;

	final String groupId;

	MemberGroupNoticeTask(OrderTasks owner, String text, String groupId) {
		this.owner = owner;
		this.text = text;
		this.groupId = groupId;
	}

	@Override
	protected ActionMessage fetchMessage() throws Exception {
		return owner.zhiyueModel.memberGroupNotice(text, groupId);
	}
}
