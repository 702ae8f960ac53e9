/*
 * Handles a click on a task button: it stores the clicked position on the adapter's parent. If the
 * user is anonymous, it opens the VIP login screen for a result with request code 114. Otherwise
 * it asks the parent to sign the task at that position.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreTaskLoginClickListener implements View.OnClickListener {
	final ScoreTaskView.TaskPagerAdapter adapter;
	final int position;
	final ScoreTaskMete task;

	ScoreTaskLoginClickListener(ScoreTaskView.TaskPagerAdapter adapter, int position, ScoreTaskMete task) {
		this.adapter = adapter;
		this.position = position;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
		// Set before the branch, so the parent has the position on both the login path and the
		// sign path.
		adapter.parent.pendingPosition=position;
		if (adapter.parent.user.isAnonymous()) {
				VipLoginActivity.launchForResultDefault(adapter.parent.activity, 114);
		} else {
			adapter.parent.trySign(task,position,false);
		}
        NBSActionInstrumentation.onClickEventExit();
	}


}
