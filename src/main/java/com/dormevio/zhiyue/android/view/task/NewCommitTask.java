/*
 * Sends one action-log parameter list through the model's userNewCommit and stores the returned
 * ActionMessage as the page result.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.List;

class NewCommitTask extends PagedLoadTask<ActionMessage> {

	final ActionLogger owner;

	final List params;

	NewCommitTask(ActionLogger owner, List params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	protected void query(PagedLoadTask<ActionMessage>.PageResult pageResult) throws Exception {
		// Exceptions from the model call are not caught here; they leave query through its throws
		// clause.
		pageResult.result = owner.zhiyueModel.userNewCommit(params);
	}

}
