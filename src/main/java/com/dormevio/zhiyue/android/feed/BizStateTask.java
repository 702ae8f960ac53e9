package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
/**
 * Exposes a second-hand post again on the server and hands back the result.
 */
class BizStateTask extends AsyncQueryTask<VoActionResult> {
	final BasePostsViewHolder owner;
	final String itemId;

	BizStateTask(BasePostsViewHolder owner, String itemId) {
		this.owner = owner;
		this.itemId = itemId;
	}

	@Override
	protected VoActionResult execute() throws Exception {
		return BaseItemViewHolder.zhiyueModel.secondHandReExposed(itemId);
	}
}
