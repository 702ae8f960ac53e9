/*
 * Click listener that closes the fragment's host activity, with the finish call wrapped in click
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener2 implements View.OnClickListener {


    final ZhipinJobResumeFragment fragment;

    BackClickListener2(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment must still be attached when the click arrives, because getActivity() is
        // used directly.
        fragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
