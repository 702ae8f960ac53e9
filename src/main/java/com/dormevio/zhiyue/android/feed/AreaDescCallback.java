package com.dormevio.zhiyue.android.feed;

import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Hides the row's area line when it is closed. The area is not marked closed, so a later bind
 * shows it again.
 */
@NBSInstrumented
class AreaDescCallback implements View.OnClickListener {
	final SubjectArticleViewHolder owner;

	AreaDescCallback(SubjectArticleViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.areaDescLayout.setVisibility(View.GONE);
		NBSActionInstrumentation.onClickEventExit();
	}
}
