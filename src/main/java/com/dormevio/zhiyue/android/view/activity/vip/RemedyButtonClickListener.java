/*
 * Handles taps on the sign-in page's make-up button using values fixed when the listener is built.
 * A tap does nothing when there are no missed days. Otherwise the page's remedyEnabled flag
 * chooses between the sign history and a confirm dialog. ConfirmRemedy, run from that dialog,
 * sends remedySign for missedDays with SubmitSignInCallback handling the result on the same page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Makes up the missed days. With enough score it asks to spend remedyScore and then signs all
 * missedDays in; without, it opens the sign history, where single days can be made up.
 */
@NBSInstrumented
class RemedyButtonClickListener implements View.OnClickListener {

    final VipSignInActivity activity;
    /**
     * Captured when the listener is built, so the dialog shows the score as it was then, even if
     * it changes later.
     */
    final int remedyScore;
    final int missedDays;

    RemedyButtonClickListener(VipSignInActivity activity, int remedyScore, int missedDays) {
        this.activity = activity;
        this.remedyScore = remedyScore;
        this.missedDays = missedDays;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With zero or fewer missed days the tap does nothing, though the instrumentation exit
        // below still runs.
        if (missedDays > 0) {
            if (!activity.remedyEnabled) {
                // Passes the tapped view to the page's header right button handler.
                activity.btnActionHeaderRight0(v);
            } else {
                // remedyScore fills the format slot in the notice text. There is no cancel
                // listener, so dismissing the dialog sends nothing.
                CuttDialog.showDoubleButtonDialog(activity.getActivity(), activity.getLayoutInflater(),
                        String.format(activity.getString(R.string.notice_user_score_to_sign), remedyScore), "",
                        activity.getString(R.string.btn_ok), new ConfirmRemedy(this), null);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ConfirmRemedy implements CuttDialog.ClickListener {
        final RemedyButtonClickListener parent;

        ConfirmRemedy(RemedyButtonClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            // Sends all missedDays together with the flag true. SubmitSignInCallback reports the
            // outcome to the same page.
            new ArticleShareTask(parent.activity.zhiyueModel).remedySign(true, parent.missedDays, null,
                    new SubmitSignInCallback(parent.activity));
        }
    }
}
