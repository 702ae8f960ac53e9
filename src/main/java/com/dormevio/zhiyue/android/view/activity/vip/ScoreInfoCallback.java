/*
 * Fills the score info screen once its score load returns. onBegin shows the header progress, and
 * onScoreLoaded hides it. On success it writes the current score, today's score and the daily cap
 * from the score rules manager, hooks the rules row to the rules screen and reveals the body. On
 * failure it shows the load-failed text followed by the exception message, if any, and the body
 * stays hidden.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class ScoreInfoCallback implements ActionTask.ActionCallback {
    final VipScoreInfoActivity activity;
    final ZhiyueApplication app;

    ScoreInfoCallback(VipScoreInfoActivity activity,
                      ZhiyueApplication app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void handle(Exception e, Object result, int resultCode) {
        onScoreLoaded(e, (VoScore) result, resultCode);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onScoreLoaded(Exception e, VoScore scoreInfo, int resultCode) {
        // Progress is hidden first on every path; ScoreMallCallback instead waits for two loads
        // before hiding it.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && scoreInfo != null) {
            ((TextView) activity.findViewById(R.id.text_score_current))
                    .setText(Integer.toString(scoreInfo.getScore()));
            ((TextView) activity.findViewById(R.id.text_score_today))
                    .setText(Integer.toString(scoreInfo.getScoreToday()));
            // The cap comes from the app model rather than from the loaded VoScore, and fills the
            // placeholder in vip_score_day_max_des.
            int dayMax = app.getModel().getScoreRulesManager()
                    .getScoreDayMax();
            ((TextView) activity.findViewById(R.id.text_score_day_max))
                    .setText(String.format(
                            activity.getString(R.string.vip_score_day_max_des),
                            dayMax));

            // 点击查看积分规则
            activity.findViewById(R.id.lay_score_rules).setOnClickListener(new ScoreRulesClickListener(this));
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        } else {
            // With no exception, only the base text appears; for example, a null result with no
            // error shows just the load-failed string.
            activity.notice(activity
                    .getString(R.string.load_data_failed)
                    + (e == null ? "" : e.getMessage()));
        }
    }
}
