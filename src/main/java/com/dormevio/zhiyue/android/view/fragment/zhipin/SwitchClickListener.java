package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.JobChooseActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The recruiter's "switch identity" entry: opens the identity choice; its result (request 10087)
 * rebuilds the page for the chosen identity.
 */
@NBSInstrumented
class SwitchClickListener implements View.OnClickListener {
    final ZhipinJobResumeFragment fragment;

    SwitchClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (fragment.getActivity() != null) {
            JobChooseActivity.startForResult(fragment.getActivity(), 10087);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
