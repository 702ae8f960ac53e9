package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sign state loaded for the history: keeps the rule and score the remedy clicks check, then loads
 * the shown month's days.
 */
class RecordsCallback implements AsyncQueryTask.ActionCallback<VoUserSign> {

    final VipSigninHistoryctivity activity;

    RecordsCallback(VipSigninHistoryctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, VoUserSign userSign, int count) {
        if (activity.isFinishing()) {
            return;
        }
        if (e == null && userSign != null) {
            activity.userSign = userSign;
            activity.userScore = userSign.getUserScore();
        } else {
            ToastUtils.showTextRes(activity, R.string.load_data_failed);
        }
        activity.loadMonthRecords();
    }
}
