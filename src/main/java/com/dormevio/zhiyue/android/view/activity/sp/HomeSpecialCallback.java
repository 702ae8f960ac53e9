/*
 * Receives the special-list query result and hands its entries to CallHomeView.showSpecials.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HomeSpecialCallback implements AsyncQueryTask.ActionCallback {
	private final CallHomeView owner;

	HomeSpecialCallback(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Exception e, Object result, int taskId) {
		showSpecial(e, (SpCallHomeSpecial) result, taskId);
	}

	@Override
	public void onBegin() {
	}

	public void showSpecial(Exception e, SpCallHomeSpecial data, int taskId) {
		// Shows the header view whether or not the query produced data. The exception and task id
		// are ignored, and a null result only skips showSpecials.
		owner.headerView.setVisibility(View.VISIBLE);
		if (data != null) {
			List<SpCallHomeSpecial.DataEntity> specials = data.getData();
			owner.showSpecials(specials);
		}
	}
}
