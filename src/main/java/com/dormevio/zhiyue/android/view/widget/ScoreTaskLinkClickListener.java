/*
 * Handles a click on a score task: if the task exists and the adapter's parent holds a non-null,
 * non-anonymous user, it opens the task's link through LinkJumper. If the task has no link, it
 * opens the task URL and reward URL in SimpleBorwser with the task icon.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreTaskLinkClickListener implements View.OnClickListener {
	final ScoreTaskView.TaskPagerAdapter adapter;
	final ScoreTaskMete task;

	ScoreTaskLinkClickListener(ScoreTaskView.TaskPagerAdapter adapter, ScoreTaskMete task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
		// A null task, a null user or an anonymous user makes the click do nothing except the
		// instrumentation enter and exit calls.
		if (task!=null&&adapter.parent.user!=null&&!adapter.parent.user.isAnonymous()){
			LinkBvo link = task.getLink();
			if (link!=null){
				LinkJumper.jump(adapter.parent.activity, link);
			}else{
				SimpleBorwser.launchPage(adapter.parent.activity, "",task.getUrl(), R.drawable.iv_task_value, task.getRewardUrl());
			}
		}
        NBSActionInstrumentation.onClickEventExit();
	}


}
