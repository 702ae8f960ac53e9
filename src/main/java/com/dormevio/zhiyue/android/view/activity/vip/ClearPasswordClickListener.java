/*
 * Clears the login password field when its clear button is tapped, reaching the field through the
 * owning presenter's views; the presenter's password watcher then sees blank text and cancels the
 * loading state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPasswordClickListener implements View.OnClickListener {
    final PhoneLoginPresenter owner;

    ClearPasswordClickListener(PhoneLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.views.passwordInput.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
