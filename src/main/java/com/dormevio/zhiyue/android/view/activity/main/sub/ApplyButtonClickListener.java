package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The apply button of a grab row: a signed-in user with a bound phone goes to the apply screen;
 * otherwise sign-in or phone binding comes first, and the page opens the apply screen on return.
 */
@NBSInstrumented
class ApplyButtonClickListener implements View.OnClickListener {
	final GrabItemBinder binder;
	final Article article;

	ApplyButtonClickListener(GrabItemBinder binder, Article article) {
		this.binder = binder;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		GrabListPage page = binder.page;
		page.selectedArticle = article;
		if (page.zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.launchForResultDefault(page.getActivity(), page.REQUEST_LOGIN);
		} else if (!page.zhiyueModel.getUser().isBinded()) {
			VipBindPhoneActivity.startForResult(page.getActivity(), page.REQUEST_BIND, null, "bind");
		} else {
			page.openGrabApply();
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
