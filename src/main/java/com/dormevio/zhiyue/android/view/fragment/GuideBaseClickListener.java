/*
 * Forwards a click to the owning guide fragment's onPrimaryClick. The call sits between the NBS
 * agent's click enter and exit calls, which must stay paired around it.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GuideBaseClickListener implements View.OnClickListener {

    final FragmentGuideBase guideFragment;

    GuideBaseClickListener(FragmentGuideBase guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        guideFragment.onPrimaryClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
