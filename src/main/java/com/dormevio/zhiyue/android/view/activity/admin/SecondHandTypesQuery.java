/*
 * Loads all second-hand types for the draft's target off the main thread, and the manager's
 * Boolean answer becomes the task's result.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SecondHandTypesQuery extends AsyncQueryTask<Boolean> {

	final SecondHandSaleTougaoActivity activity;

	SecondHandTypesQuery(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<Boolean>.ResultHolder holder) throws Exception {
		holder.result = activity.secondHandManager.getAllSecondHandTypes(activity.draft2.getTarget());
	}
}
