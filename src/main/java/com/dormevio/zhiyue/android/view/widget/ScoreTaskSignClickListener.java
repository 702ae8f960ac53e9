/*
 * Handles a click on a task's claim button. It disables the clicked view and, if either reward is
 * non-empty, shows a SigninDialog with the experience and score rewards. It then starts the task's
 * action at its position through the adapter's parent. Any exception is logged, not rethrown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreTaskSignClickListener implements View.OnClickListener {
	final ScoreTaskView.TaskPagerAdapter adapter;
	final ScoreTaskMete task;
	final int position;

	ScoreTaskSignClickListener(ScoreTaskView.TaskPagerAdapter adapter, ScoreTaskMete task, int position) {
		this.adapter = adapter;
		this.task = task;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
		try {
			// Done first so repeated taps cannot claim again; nothing in this listener makes the
			// view clickable again.
			v.setClickable(false);
			if (TextUtils.isEmpty(task.getRewardExp())==false||TextUtils.isEmpty(task.getRewardScore())==false){
				SigninDialog signinDialog = new SigninDialog(adapter.parent.activity, null);
				signinDialog.showSignin("领取成功", "经验+", task.getRewardExp(),"积分+",task.getRewardScore());
			}
			// Runs whether or not the dialog was shown.
			adapter.parent.startTask(task.getAction(),position);
		} catch (Exception e) {
			// Catching here also keeps onClickEventExit reachable after a failure.
			Logger.e("ScoreTaskController", "ScoreTaskController mTvSign onClick error ", e);
		}
        NBSActionInstrumentation.onClickEventExit();
	}


}
