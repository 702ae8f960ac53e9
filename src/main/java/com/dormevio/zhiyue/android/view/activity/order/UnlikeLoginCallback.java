/*
 * Login button handler for the unlike prompt. When login returns result code 1,
 * ShopInfoView.onActivityResult calls unlikeShop, but only once setupLike has marked the like
 * state ready.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnlikeLoginCallback implements CuttDialog.ClickListener {
	final UnlikeClickListener owner;

	UnlikeLoginCallback(UnlikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		VipLoginActivity.launchForResultDefault(owner.owner.activity, owner.owner.unlikeRequestCode);
		NBSActionInstrumentation.onClickEventExit();
	}

}
