/*
 * Dialog button listener that sends the user to the VIP login screen, started for a result from
 * the activity held by the owning GroupNoticeClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Login button of the prompt shown by GroupNoticeClickListener.
 */
@NBSInstrumented
class GroupNoticeLoginClickListener implements CuttDialog.ClickListener {

    /**
     * Holds the owning notice listener rather than the activity, and reaches the activity through
     * that listener's activity field at click time.
     */
    GroupNoticeLoginClickListener(GroupNoticeClickListener groupnoticeclicklistener) {
        this.groupNoticeClick = groupnoticeclicklistener;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the login launch, so any early return
        // added must still reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Starts login with request code 1. The notice is not toggled here.
        VipLoginActivity.launchForResultDefault(
                groupNoticeClick.activity.getActivity(),
                1
        );
        NBSActionInstrumentation.onClickEventExit();
    }

    final GroupNoticeClickListener groupNoticeClick;
}
