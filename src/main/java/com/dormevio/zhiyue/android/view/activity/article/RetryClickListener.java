/*
 * Forwards a retry-button tap to the owning LoadFailedView's listener, read at tap time. If that
 * listener is null, the tap does nothing beyond the instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final LoadFailedView owner;

    RetryClickListener(LoadFailedView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
