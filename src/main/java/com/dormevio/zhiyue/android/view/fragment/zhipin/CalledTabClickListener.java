/*
 * Click handler that opens SendedResumeJobActivity with the pair (1, 3) and reports the click as
 * "called". The applied and chated-resume handlers share the same first value, 1.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalledTabClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    CalledTabClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The activity is started before logClick, and both calls run inside the instrumentation
        // enter/exit bracket.
        SendedResumeJobActivity.start(this.fragment.getActivity(), 1, 3);
        this.fragment.logClick("called");
        NBSActionInstrumentation.onClickEventExit();
    }
}
