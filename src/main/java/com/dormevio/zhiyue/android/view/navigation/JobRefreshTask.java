/*
 * Asks the model to refresh one job on the server, passing the job id as a decimal string. A
 * failure is not rethrown: it is stored in queryResult.e and logged under the holder's tag.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.ZhipinResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobRefreshTask extends AsyncQueryTask<ZhipinResult> {
	final FeedJobHolderView2 holder;
	final long jobId;

	JobRefreshTask(FeedJobHolderView2 feedjobholderview, long jobidx) {
		super();
		holder = feedjobholderview;
		jobId = jobidx;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = holder.zhiyueModel.zhipinJobRefresh((new StringBuilder()).append(jobId).toString());
		} catch (Exception exception) {
			queryResult.e = exception;
			Logger.e("FeedItmeJobHolderView", "JobRefresh error ", exception);
		}
	}
}
