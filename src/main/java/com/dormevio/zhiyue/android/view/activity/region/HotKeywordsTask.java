/*
 * Background query that fetches the hot search keywords for the current app id through the search
 * activity's model, and places the returned list in the task result.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HotKeywordsTask extends AsyncQueryTask<List<String>> {

	HotKeywordsTask(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication
				.getInstance().getAppId(), "");
	}

	private final SecondSearchActivity activity;

}
