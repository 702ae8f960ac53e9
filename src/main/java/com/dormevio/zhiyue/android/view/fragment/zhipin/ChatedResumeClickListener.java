/*
 * Opens SendedResumeJobActivity with the pair (1, 2) and reports "chated". ChatedTabClickListener
 * reports the same label but passes (2, 2), so the label alone does not tell the two apart.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatedResumeClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    ChatedResumeClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SendedResumeJobActivity.start(this.fragment.getActivity(), 1, 2);
        this.fragment.logClick("chated");
        NBSActionInstrumentation.onClickEventExit();
    }
}
