/*
 * Handles a tap on a friend-article update message. It starts the article posts list screen for
 * the current user, passing the update date taken from the message and a fixed string argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendArticleClickListener implements View.OnClickListener {

	FriendArticleClickListener(MessageAdapter.FriendArticleHolder holder,
			Message message, Activity activity) {
		this.holder = holder;
		this.message = message;
		this.activity = activity;
	}

	final MessageAdapter.FriendArticleHolder holder;
	final Message message;
	final Activity activity;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The user id comes from the application-wide model at click time, not from the message,
		// so it is whichever user the model holds when the tap happens.
		String uid = ZhiyueApplication.getInstance().getModel().getUserId();
		// The message must carry a friend-article update, as its date is read with no null check.
		String lastDate = message.getFriendArticleUpdate().getUpdateDate();
		ArticlePostsListActivity.start(activity, uid, lastDate, "10000");
		NBSActionInstrumentation.onClickEventExit();
	}
}
