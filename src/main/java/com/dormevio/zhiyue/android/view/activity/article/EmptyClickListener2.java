/*
 * Only the instrumentation hooks run. Setting a listener makes the view clickable, so taps end at
 * this view instead of reaching views behind it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 仅消费点击事件，不做其他处理
 *
 */
@NBSInstrumented
class EmptyClickListener2 implements View.OnClickListener{
	private final ArticleForumNewActivity activity;

	EmptyClickListener2(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		NBSActionInstrumentation.onClickEventExit();
	}
}
