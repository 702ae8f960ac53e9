/*
 * Passes a match task's outcome to the helper's callback, choosing onMatched or onFailed.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Hands the match result on to the helper's caller: onMatched with a result, else onFailed.
 */
class MatchAppCallback implements AsyncQueryTask.ActionCallback<MatchAppResult> {
	final SelectAppAutomateHelper helper;

	MatchAppCallback(SelectAppAutomateHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onBegin() {
		Logger.d("SelectAppAutomateHelp", "asyncGetMatchApp begin");
	}

	@Override
	public void handle(Exception e, MatchAppResult result, int count) {
		// With no callback set, the result is dropped.
		if (helper.callback == null) {
			return;
		}
		if (e == null && result != null) {
			helper.callback.onMatched(result);
		} else {
			// No exception but a null result gives the fixed message. Otherwise the exception's
			// message is passed on, and it may be null.
			helper.callback.onFailed(e == null ? "无匹配应用" : e.getMessage());
		}
	}
}
