package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the second-hand categories for the "want" form into its SecondHandManager; the result
 * tells whether any category came back.
 */
class LoadCategoriesTask extends AsyncQueryTask<Boolean> {

	final SecondHandWantTougaoActivity activity;

	LoadCategoriesTask(SecondHandWantTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<Boolean>.ResultHolder holder) throws Exception {
		holder.result = activity.secondHandManager.getAllSecondHandTypes(activity.draft3.getTarget());
	}
}
