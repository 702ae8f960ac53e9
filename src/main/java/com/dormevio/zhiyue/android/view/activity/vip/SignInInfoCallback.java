package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sign state loaded: keeps it on the screen, shows the score, fills the remedy line, loads the gifts
 * the score can buy and spins the day wheels to the consecutive-day count; a user not yet signed in
 * today is signed in first.
 */
class SignInInfoCallback implements AsyncQueryTask.ActionCallback<VoUserSign> {

    final VipSignInActivity activity;

    SignInInfoCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, VoUserSign userSign, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (activity.isFinishing()) {
            return;
        }
        if (e != null || userSign == null || userSign.getUserScore() == null) {
            ToastUtils.showTextRes(activity, R.string.load_data_failed);
            return;
        }
        activity.userSign = userSign;
        activity.score = userSign.getUserScore();
        activity.continueDays = userSign.getContinueDays();
        activity.scoreText.setText(String.valueOf(activity.score.getScore()));
        activity.updateRemedyState();
        activity.loadScoreGifts();
        // Opening the page signs the user in for today, once; the wheels spin to the count it gives
        // (one spin only: the wheels take no second one while they turn).
        if (!userSign.getUserScore().IsSignedToday()) {
            activity.submitSignIn();
        } else {
            activity.startTimer();
        }
    }
}
