/*
 * Opens SendedResumeJobActivity with the pair (2, 1), reports "receive", and clears the app badge.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReceiveTabClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    ReceiveTabClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SendedResumeJobActivity.start(this.fragment.getActivity(), 2, 1);
        this.fragment.logClick("receive");
        // The badge is cleared after the start and the log call, inside the instrumentation
        // bracket. Among the tab handlers here, only this one touches BadgeDisplay.
        BadgeDisplay.clearBadge(this.fragment.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
