/*
 * Builds a link of type "article" with the row's article id and lets LinkJumper open it from the
 * page's activity, with the monitoring agent's enter and exit calls around the handling.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on a grab row opens its article.
 */
@NBSInstrumented
class GrabItemClickListener implements View.OnClickListener {
	final GrabItemBinder binder;
	final Article article;

	GrabItemClickListener(GrabItemBinder binder, Article article) {
		this.binder = binder;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		LinkJumper.jump(binder.page.getActivity(), new LinkBvo("article", article.getId()));
		NBSActionInstrumentation.onClickEventExit();
	}
}
