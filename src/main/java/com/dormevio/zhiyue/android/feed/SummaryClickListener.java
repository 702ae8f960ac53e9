/*
 * Opens the post's detail page when its summary is clicked.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post from its summary.
 */
@NBSInstrumented
class SummaryClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;

	SummaryClickListener(SubjectArticleViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The context comes from the clicked view. false is the flag the non-video openers in this
		// package pass; the video ones pass true.
		owner.openArticleDetail(v.getContext(), owner.article, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
