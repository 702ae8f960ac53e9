/*
 * Handles a tap on one day of the sign-in history. When a make-up is allowed, it compares the
 * user's score with the make-up cost and opens one of two dialogs. If the score is too low, the
 * dialog offers the score rules through ScoreRulesDialogClickListener. Otherwise the dialog states
 * the cost and confirms through RemedyConfirmClickListener. Taps on other days, or while the
 * screen holds no sign-in info, open nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedySignClickListener implements View.OnClickListener {
    /**
     * The row holder whose screen field supplies the score, the sign-in info and the dialog
     * context.
     */
    final VipSigninHistoryctivity.SigninHistoryItem historyItem;
    /**
     * The tapped day's record; its date is the one the confirm listener sends.
     */
    final UsersignHistory history;

    RemedySignClickListener(VipSigninHistoryctivity.SigninHistoryItem signinHistoryItem, UsersignHistory usersignHistory) {
        this.historyItem = signinHistoryItem;
        this.history = usersignHistory;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // only a missed day (status -1) can be signed in afterwards
        if (this.historyItem.activity.userSign != null && this.history.getStatus() == -1) {
            // The comparison is strict, so a score equal to the cost, for example 20 against 20,
            // is enough and leads to the confirm dialog.
            if (this.historyItem.activity.userScore.getScore() < this.historyItem.activity.userSign.getRemedyScore()) {
                CuttDialog.showDoubleButtonDialog(this.historyItem.activity.getActivity(), this.historyItem.activity.getLayoutInflater(), this.historyItem.activity.getString(R.string.error_user_score_less_failed), "", this.historyItem.activity.getString(R.string.vip_score_rules), new ScoreRulesDialogClickListener(this), null);
            } else {
                // The make-up cost is boxed and formatted into the notice text as its single
                // argument.
                CuttDialog.showDoubleButtonDialog(this.historyItem.activity.getActivity(), this.historyItem.activity.getLayoutInflater(), String.format(this.historyItem.activity.getString(R.string.notice_user_score_to_sign), new Object[]{Integer.valueOf(this.historyItem.activity.userSign.getRemedyScore())}), "", this.historyItem.activity.getString(R.string.btn_ok), new RemedyConfirmClickListener(this), null);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
