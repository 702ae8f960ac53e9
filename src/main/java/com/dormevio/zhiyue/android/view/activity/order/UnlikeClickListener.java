/*
 * Handles a tap on the liked button. Anonymous or missing users get a login prompt whose button
 * launches login with the unlike request code, so onActivityResult can finish the unlike.
 * Signed-in users unlike straight away.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnlikeClickListener implements View.OnClickListener {
	final ShopInfoView owner;
	UnlikeClickListener(ShopInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		User user = ((ZhiyueApplication) owner.activity.getApplication()).getModel().getUser();
		// A null user counts as anonymous, so the prompt also appears when no user is loaded.
		if (user == null || user.isAnonymous()) {
			CuttDialog.showCancelableDialog(owner.activity, owner.activity.getLayoutInflater(), owner.activity.getString(R.string.ask_login), owner.activity.getString(R.string.action_ask_login),
					owner.activity.getString(R.string.btn_login), true, new UnlikeLoginCallback(this));
		} else {
			// unlikeShop does nothing when no shop is shown or its order id is blank.
			owner.unlikeShop();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
