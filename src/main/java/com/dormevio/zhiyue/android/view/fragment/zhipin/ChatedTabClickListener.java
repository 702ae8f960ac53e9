/*
 * Opens SendedResumeJobActivity with the pair (2, 2) and reports "chated". Its first value, 2,
 * matches the receive handler, while ChatedResumeClickListener shares its label with first value
 * 1.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatedTabClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    ChatedTabClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the two arguments to start separate this handler from ChatedResumeClickListener.
        SendedResumeJobActivity.start(this.fragment.getActivity(), 2, 2);
        this.fragment.logClick("chated");
        NBSActionInstrumentation.onClickEventExit();
    }
}
