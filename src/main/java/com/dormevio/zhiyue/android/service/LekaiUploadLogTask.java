/*
 * Background query that uploads a tagged text through the app model's uploadAsLog, stamped with
 * the current time. It stores the returned value as the task result, which the task hands to its
 * callback.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class LekaiUploadLogTask extends PagedLoadTask<String> {

	LekaiUploadLogTask(LekaiUnlockService service, String tag, String content) {
		this.service = service;
		this.tag = tag;
		this.content = content;
	}

	@Override
	protected void query(PagedLoadTask<String>.QueryContext queryContext) throws Exception {
		queryContext.result = ZhiyueApplication.getInstance().getModel().uploadAsLog(tag, content, System.currentTimeMillis());
	}

	final LekaiUnlockService service;
	final String tag;
	final String content;
}
