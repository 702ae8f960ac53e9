/*
 * Shows the outcome of a sign-in request. A result with code 0 and no error toasts a success
 * message with any positive score and experience gains. It also updates the stored user score and
 * sign state when a user is present. A non-zero code toasts the server's message, and anything
 * else toasts a generic failure. Results that arrive after the activity is gone or finishing are
 * dropped.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SignCallback implements AsyncQueryTask.ActionCallback {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final User user;
	/*package*/ final ZhiyueModel model;

	SignCallback(DistrictMenuWithFeedController controller, User user,
			ZhiyueModel model) {
		this.controller = controller;
		this.user = user;
		this.model = model;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception error, Object result, int count) {
		handleSignResult(error, (VoUserSign) result, count);
	}

	public void handleSignResult(Exception error, VoUserSign userSign, int count) {
		if (controller.activity == null || controller.activity.isFinishing())
			return;

		if (error == null && userSign != null && userSign.getCode() == 0) {
			StringBuilder builder = new StringBuilder("签到成功");
			// Gains are appended only when positive; for example, score 5 with experience 0 adds
			// only the score part.
			if (userSign.getSignScore() > 0)
				builder.append("+" + userSign.getSignScore() + "分");
			if (userSign.getSignExpr() > 0)
				builder.append("+" + userSign.getSignExpr() + "经验");
			ToastUtils.showText(controller.activity, builder.toString());

			if (user != null) {
				model.getUserManager().updateUserScore(userSign.getUserScore());
				user.setUserSign(userSign);
			}
		} else if (userSign != null && userSign.getCode() != 0) {

			ToastUtils.showText(controller.activity, userSign.getMessage());
		} else {
			// Covers a null result and a code-0 result that arrived with an error.
			ToastUtils.showTextRes(controller.activity, R.string.profile_signe_failed);
		}
	}
}
