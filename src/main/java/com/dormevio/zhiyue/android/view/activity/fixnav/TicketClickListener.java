/*
 * Dialog click handler that opens the in-app web page for the address returned by the model's
 * getTicketMine, with an empty string as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketClickListener implements CuttDialog.ClickListener {

	final FixNavActivity activity;

	TicketClickListener(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The enter and exit hooks bracket the page launch for click instrumentation.
		NBSActionInstrumentation.onClickEventEnter(view, this);
	       WebPageLauncher.open(activity, ZhiyueApplication.getInstance().getModel().getTicketMine(),"");
		NBSActionInstrumentation.onClickEventExit();
	}
	
}
