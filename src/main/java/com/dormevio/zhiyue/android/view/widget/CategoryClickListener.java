/*
 * Click handler for one keyword category item: it records the tap through the call-record API,
 * tagging it by category type, and then opens the keyword feed screen for that category within the
 * owning view's clip.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
	final KeyWordView.KeyWordAdapter owner;
	final CategoryItemBean category;

	CategoryClickListener(KeyWordView.KeyWordAdapter owner, CategoryItemBean category) {
		this.owner = owner;
		this.category = category;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Type 1 is recorded under "jobHelper"; every other type, including 0, is recorded under
		// "keyword".
		if (category.getType() == 1) {
			new CallRecordApi(ZhiyueApplication.getInstance()).recordCall("jobHelper", "", owner.keyWordView.entry,
					category.getCategoryId(), null);
		} else {
			new CallRecordApi(ZhiyueApplication.getInstance()).recordCall("keyword", "", owner.keyWordView.entry,
					category.getCategoryId(), null);
		}
		// The context cast needs the keyword view to have been built with an Activity; the type
		// goes on as a string, e.g. 1 becomes "1".
		KeyWordFeedActivity.start((Activity) owner.keyWordView.context, owner.keyWordView.clipId,
				category.getCategoryId(), category.getName(), category.getType() + "");
		NBSActionInstrumentation.onClickEventExit();
	}
}
