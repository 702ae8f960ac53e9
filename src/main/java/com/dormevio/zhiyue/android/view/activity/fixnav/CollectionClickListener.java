/*
 * Click handler for the footer's collection slot. It shows the CollectionDialog built for that
 * slot and submits a call record through the footer's application. The dialog comes from
 * CollectionItem's constructor, so each tap reopens the same instance.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.CollectionItem;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectionClickListener implements View.OnClickListener {
	final CollectionItem collectionItem;
	final FixNavFooter footer;
	final CollectionDialog dialog;

	CollectionClickListener(CollectionItem collectionItem, FixNavFooter footer,
			CollectionDialog collectionDialog) {
		this.collectionItem = collectionItem;
		this.footer = footer;
		this.dialog = collectionDialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		dialog.show();
		new CallRecordApi(footer.application).submit();
		NBSActionInstrumentation.onClickEventExit();
	}
}
