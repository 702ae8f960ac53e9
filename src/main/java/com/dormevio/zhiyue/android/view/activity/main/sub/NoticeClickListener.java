package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "Notify me" on a grab that has not started: the row's article is queued and sent at once for a
 * signed-in user; an anonymous user signs in first.
 */
@NBSInstrumented
class NoticeClickListener implements View.OnClickListener {
	final GrabItemBinder binder;
	final Article article;
	final GrabListPage.GrabViewHolder holder;

	NoticeClickListener(GrabItemBinder binder, Article article, GrabListPage.GrabViewHolder holder) {
		this.binder = binder;
		this.article = article;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		GrabListPage page = binder.page;
		page.pendingArticles.put(holder, article);
		if (page.zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.launchForResultDefault(page.getActivity(), page.REQUEST_LOGIN);
		} else {
			page.submitApply();
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
