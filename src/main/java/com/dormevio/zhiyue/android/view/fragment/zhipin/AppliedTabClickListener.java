/*
 * Click handler that opens SendedResumeJobActivity with the pair (1, 1) and passes the label
 * "applied" to the fragment's logClick.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppliedTabClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    AppliedTabClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        // Every click step sits between onClickEventEnter and onClickEventExit, and new work
        // belongs inside that bracket.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SendedResumeJobActivity.start(this.fragment.getActivity(), 1, 1);
        this.fragment.logClick("applied");
        NBSActionInstrumentation.onClickEventExit();
    }
}
