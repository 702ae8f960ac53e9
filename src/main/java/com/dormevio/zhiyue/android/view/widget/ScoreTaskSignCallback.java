/*
 * Receives the result of an asynchronous sign request for a task. On success it toasts the
 * experience and score rewards, starts the task's action at its position, and updates the stored
 * user score and sign record. Otherwise it toasts the server message or a generic failure string.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ScoreTaskSignCallback implements AsyncQueryTask.ActionCallback {
	final ScoreTaskView controller;
	final ScoreTaskMete task;
	final int position;

	ScoreTaskSignCallback(ScoreTaskView controller, ScoreTaskMete task, int position) {
		this.controller = controller;
		this.task = task;
		this.position = position;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		handleSignResult(ex, (VoUserSign) result, code);
	}

	public void handleSignResult(Exception ex, VoUserSign voUserSign, int code) {
		// Skips all UI work when the activity is gone or finishing, because the toasts and the
		// task start both use the activity.
		if (controller.activity == null || controller.activity.isFinishing()) {
			return;
		}
		if (ex == null && voUserSign != null && voUserSign.getCode() == 0) {
			if (task!=null){
				// With both rewards set this builds, for example, 经验+10积分+5. With neither set, str
				// stays empty and no toast is shown.
				String str = "";
				if (StringUtils.isNotBlank(task.getRewardExp())){
					str += "经验+"+task.getRewardExp();
				}
				if (StringUtils.isNotBlank(task.getRewardScore())){
					str += "积分+"+task.getRewardScore();
				}
				if (StringUtils.isNotBlank(str)){
					ToastUtils.showToast(controller.activity, "自动签到成功:" + str);
				}
			}
			controller.startTask(task.getAction(),position);
			if (controller.user != null) {
				// Runs only when the controller holds a user; the task action above starts either
				// way.
				controller.model.getUserManager().updateUserScore(voUserSign.getUserScore());
				controller.user.setUserSign(voUserSign); // 设置新的签到记录
			}
		} else if (voUserSign != null && voUserSign.getCode() != 0) {
			ToastUtils.showToast(controller.activity, voUserSign.getMessage());
		} else {
			ToastUtils.showToastRes(controller.activity, R.string.profile_signe_failed);
		}
	}

}
