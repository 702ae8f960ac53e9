/*
 * When tapped, opens a new AtUserSearchDialog on the owning dialog's context, passing on the
 * owner's listener so the search dialog reports to the same receiver.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupOpenClickListener implements View.OnClickListener {

	final AtUserListDialog owner;
	
	PopupOpenClickListener(AtUserListDialog owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A new search dialog is built on every tap.
		AtUserSearchDialog atUserSearchDialog = new AtUserSearchDialog(owner.context);
		atUserSearchDialog.setListener(owner.listener);
		atUserSearchDialog.show();
		NBSActionInstrumentation.onClickEventExit();
	}

}
