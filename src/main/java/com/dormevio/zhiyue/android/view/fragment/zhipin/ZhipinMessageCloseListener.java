/*
 * Click listener that closes the message screen by finishing the activity that hosts the message
 * fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ZhipinMessageCloseListener implements View.OnClickListener{
    final ZhipinMessageFragment messageFragment;

    ZhipinMessageCloseListener(ZhipinMessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onClick(View v) {
        // finish runs between the instrumentation enter and exit calls, so the exit is recorded
        // only after finish returns.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        messageFragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
