/*
 * Handles a tap on the send-message button. A missing or anonymous user gets a cancelable login
 * prompt whose login button is MessageLoginCallback. A signed-in user goes straight to
 * ShopInfoView.startChat with the shop owner's id and nickname.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendMessageClickListener implements View.OnClickListener {
	final ShopInfoView owner;
	final OrderShopInfo shop;

	SendMessageClickListener(ShopInfoView owner, OrderShopInfo shop) {
		this.owner = owner;
		this.shop = shop;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		User user = ((ZhiyueApplication) owner.activity.getApplication()).getModel().getUser();
		// A null user is handled like an anonymous one, so the prompt also covers the case where
		// no user object is loaded.
		if (user == null || user.isAnonymous()) {
			CuttDialog.showCancelableDialog(owner.activity, owner.activity.getLayoutInflater(), owner.activity.getString(R.string.ask_login), owner.activity.getString(R.string.action_ask_login),
					owner.activity.getString(R.string.btn_login), true, new MessageLoginCallback(this));
		} else {
			owner.startChat(shop.getOwnerId(), shop.getOwnerNickName());
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
