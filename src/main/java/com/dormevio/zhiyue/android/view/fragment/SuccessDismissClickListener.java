/*
 * Closes the guide when the success button is tapped by dismissing the success fragment's parent.
 * That parent must be a DialogFragment, or the cast throws. dismissAllowingStateLoss lets the
 * dismissal go ahead even after the activity has saved its state.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuccessDismissClickListener implements View.OnClickListener {
    final FragmentGuideSuccess successFragment;

    SuccessDismissClickListener(FragmentGuideSuccess successFragment) {
        this.successFragment = successFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((DialogFragment) successFragment.getParentFragment()).dismissAllowingStateLoss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
