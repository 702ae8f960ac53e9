/*
 * Forwards a tap on the like control to the activity's onLikeClick, together with a
 * LikeResultListener built around this listener. The activity field is package-visible so that
 * result listener can reach the activity through it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener{
	final ArticleForumNewActivity activity;

	LikeClickListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.onLikeClick(activity.getActivity(), new LikeResultListener(this));
		NBSActionInstrumentation.onClickEventExit();
	}
}
