/*
 * A click finishes the activity that hosts ZhipinMyFragment, with nothing logged.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseActivityClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    CloseActivityClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // getActivity() must still return the host when the click arrives, because finish() is
        // called on it directly.
        this.fragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
