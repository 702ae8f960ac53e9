package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The footer's more button opens the reading options: the text size dialog.
 */
@NBSInstrumented
class FooterMoreClickListener implements View.OnClickListener {
	final ArticleActivityBase.FooterHolder holder;

	FooterMoreClickListener(ArticleActivityBase.FooterHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The footer lives in the article screen's layout, so its context is that screen.
		if (v.getContext() instanceof ArticleActivityBase) {
			((ArticleActivityBase) v.getContext()).onFontsizeClick(v);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
