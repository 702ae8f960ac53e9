package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of today's sign-in: on code 0 the new state is shown as a fresh load would show it;
 * otherwise the server's message, or the generic failure text, is shown.
 */
class SubmitSignInCallback implements AsyncQueryTask.ActionCallback<VoUserSign> {

    final VipSignInActivity activity;

    SubmitSignInCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void handle(Exception e, VoUserSign userSign, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(android.view.View.GONE);
        if (activity.isFinishing()) {
            return;
        }
        if (e == null && userSign != null && userSign.getCode() == 0) {
            activity.zhiyueModel.getUserManager().updateUserScore(userSign.getUserScore());
            if (activity.zhiyueModel.getUser() != null) {
                activity.zhiyueModel.getUser().setUserSign(userSign);
            }
            new SignInInfoCallback(activity).handle(null, userSign, count);
            return;
        } else if (userSign != null && userSign.getCode() != 0) {
            ToastUtils.showText(activity, userSign.getMessage());
        } else {
            ToastUtils.showTextRes(activity, R.string.profile_signe_failed);
        }
        // not signed: the wheels show the count loaded before
        activity.startTimer();
    }
}
