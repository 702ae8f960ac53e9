/*
 * Background query that sends a job clip's new status through zhiyueModel.zhipinJobSetStatus,
 * passing both numbers as decimal strings. Any exception is stored in queryResult.e and logged
 * rather than thrown. Failures therefore reach the caller through e, with result left unassigned.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobSetStatusTask extends AsyncQueryTask<CommonResponseWrapper<String>> {

	private final ArticleForumActivity.MoreActionDialog activity;
	private final long clipId;
	private final int status;

	JobSetStatusTask(ArticleForumActivity.MoreActionDialog moreAction, long jobClipId, int jobStatus) {
		activity = moreAction;
		this.clipId = jobClipId;
		this.status = jobStatus;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = activity.forumActivity.zhiyueModel.zhipinJobSetStatus(clipId + "", status + "");
		} catch (Exception e) {
			queryResult.e = e;
			Logger.e("ArticleActivityView", "JobSetStatus error ", e);
		}

	}
}
