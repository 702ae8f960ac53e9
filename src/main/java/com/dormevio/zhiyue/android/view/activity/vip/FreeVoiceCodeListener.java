/*
 * Button handler for the resend choice dialog built by SendCodeClickListener: a click sends the
 * verification SMS to the captured phone with type "1", wrapped in instrumentation enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

@NBSInstrumented
class FreeVoiceCodeListener implements CuttDialog.ClickListener {
	private final String phone;
	private final SendCodeClickListener sendClickListener;

	FreeVoiceCodeListener(SendCodeClickListener sendClickListener, String phone) {
		this.sendClickListener = sendClickListener;
		this.phone = phone;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The type is fixed at "1" here, while NormalCodeListener sends "0" for the same phone,
		// whatever the activity's verifyType is.
		sendClickListener.activity.sendVerifySms(phone, "1");
		NBSActionInstrumentation.onClickEventExit();
	}
}
