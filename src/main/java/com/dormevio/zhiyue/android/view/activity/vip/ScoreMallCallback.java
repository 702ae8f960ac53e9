/*
 * Fills the score mall screen when its score load returns. On success it stores the VoScore on the
 * activity, shows the current score and wires three rows. The rules row opens the score info
 * screen, the gift row opens the coupon list with the coupon and gift counts, and the mall row
 * finishes this screen and broadcasts a home intent carrying the score-mall index. Progress and
 * body change only when the activity's shared dataCount reaches 2, so the body appears only after
 * a second increment of that counter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class ScoreMallCallback implements ActionTask.ActionCallback {
    final VipScoreMallActivity activity;

    ScoreMallCallback(VipScoreMallActivity activity) {
        this.activity = activity;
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

        if (e == null && scoreInfo != null) {

            // 设置当前积分
            activity.scoreInfo = scoreInfo;
            ((TextView) activity.findViewById(R.id.text_score_current))
                    .setText(Integer.toString(scoreInfo.getScore()));

            // 点击查看积分规则
            activity.findViewById(R.id.lay_score_rules).setOnClickListener(new ScoreInfoClickListener(this));

            //点击进入我的积分-优惠券
            activity.findViewById(R.id.ll_mine_score_gift)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener captures scoreInfo from this call, so the
                                    // counts it passes are those of the load that attached it.
                                    CouponListActivity.launch(activity.getActivity(),
                                            scoreInfo.getCouponsCount(), scoreInfo.getGiftsCount());
                                }
                            });

            //点击进入积分商城
            activity.findViewById(R.id.ll_mall).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The activity is finished before the broadcast, and the broadcast is still
                    // sent through this activity's context.
                    activity.finish();
                    Intent intent = new Intent(Constants.HOME_INTENT_FILTER);
                    intent.putExtra("gotoIndex", Constants.HOME_GOTO_INDEX_VIP_SCORE_MALL);
                    activity.getActivity().sendBroadcast(intent);
                }
            });

            // Only successful loads increment the counter. For example, one success leaves it at 1
            // with the body hidden, and a second brings it to 2 and shows the body.
            activity.dataCount++;
            // 若两个ui模块的数据都已经返回
            if (activity.dataCount == 2) {
                activity.findViewById(R.id.header_progress).setVisibility(
                        View.GONE);
                activity.findViewById(R.id.lay_body)
                        .setVisibility(View.VISIBLE);
            }
        } else {
            // Failure shows the load-failed text, plus the exception message when there is one,
            // and leaves dataCount unchanged.
            activity.notice(activity
                    .getString(R.string.load_data_failed)
                    + (e == null ? "" : e.getMessage()));
        }
    }
}
