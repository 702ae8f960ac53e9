/*
 * Click listener that records a search entry event, then opens the search screen for the
 * fragment's clipId with a fixed hint text.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {


    final ZhipinJobResumeFragment fragment;

    SearchClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.trackSearchEntry();
        // The hint is a fixed literal and does not depend on the fragment's state.
        SquareSearchActivity.startWithHint(fragment.getActivity(), fragment.clipId, "搜索职位或公司");
        NBSActionInstrumentation.onClickEventExit();
    }
}
