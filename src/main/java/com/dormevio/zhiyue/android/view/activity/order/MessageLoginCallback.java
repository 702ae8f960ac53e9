/*
 * Login button handler for the prompt an anonymous user sees on send-message. It opens login under
 * the owner view's message request code, and ShopInfoView.onActivityResult starts the chat when
 * login returns result code 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageLoginCallback implements CuttDialog.ClickListener {
	final SendMessageClickListener owner;

	MessageLoginCallback(SendMessageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		VipLoginActivity.launchForResultDefault(owner.owner.activity, owner.owner.messageRequestCode);
		NBSActionInstrumentation.onClickEventExit();
	}

}
