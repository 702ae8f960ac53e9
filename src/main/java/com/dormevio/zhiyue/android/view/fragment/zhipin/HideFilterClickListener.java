package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideFilterClickListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;

    HideFilterClickListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // GONE: the filter panel is hidden whatever its current state, and it gives up
        // its layout space.
        this.fragment.setFilterVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
