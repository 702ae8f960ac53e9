/*
 * Closes the activity hosting the sent-resumes fragment on click. The work sits between the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The back arrow of the sent-resumes page: closes the screen.
 */
@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final ZhipinSendedResumeJobFragment fragment;

    BackClickListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Once the fragment is detached, getActivity is null and the click does nothing, but the
        // exit call still runs.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
