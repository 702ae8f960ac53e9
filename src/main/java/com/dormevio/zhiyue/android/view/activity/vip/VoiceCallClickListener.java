/*
 * Offers a voice code when the call-in text is tapped. A dialog shows the sms_voice_code title and
 * content with receive and cancel buttons. Only receive gets a listener, VoiceCallConfirmListener,
 * which asks the controller to send a code to the current phone by voice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCallClickListener implements View.OnClickListener {
    final VipCodeLoginController owner;

    VoiceCallClickListener(VipCodeLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CuttDialog.showSimpleDialog(owner.activity, owner.activity.getLayoutInflater(),
                owner.activity.getString(R.string.sms_voice_code), owner.activity.getString(R.string.sms_voice_code_content),
                owner.activity.getString(R.string.receive), owner.activity.getString(R.string.btn_cancel),
                true, new VoiceCallConfirmListener(this), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
