package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The "more" button by the tag strip: opens or closes the panel with every tag.
 */
@NBSInstrumented
class ZhipinMoreButtonClickListener implements View.OnClickListener {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinMoreButtonClickListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.setMorePanelVisible(!fragment.isMorePanelVisible());
        NBSActionInstrumentation.onClickEventExit();
    }
}
