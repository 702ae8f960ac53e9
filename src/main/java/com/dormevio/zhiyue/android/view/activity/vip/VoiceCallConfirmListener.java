/*
 * Receive-button handler of the voice code dialog. It reaches the controller through
 * VoiceCallClickListener.owner and sends a code to the current phone with method "1", so the
 * result flows into SendSmsCallback like any other send.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCallConfirmListener implements CuttDialog.ClickListener {
    final VoiceCallClickListener owner;

    VoiceCallConfirmListener(VoiceCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View dialogView) {
        NBSActionInstrumentation.onClickEventEnter(dialogView, this);
        // "1" selects the voice method according to sendVerifyCode's own doc comment.
        owner.owner.sendVerifyCode(owner.owner.phone, "1");
        NBSActionInstrumentation.onClickEventExit();
    }
}
