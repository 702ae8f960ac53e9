/*
 * Clickable span for a user mention inside a TopicEditText. It draws in the editor's topic colour
 * without an underline, and on click it opens the profile of the stored user id. Every call is
 * logged, and the click sits between the instrumentation enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.utils.Log;

@NBSInstrumented
class UserMentionSpan extends ClickableSpan {
	/**
	 * User id passed to the profile navigator on click.
	 */
	final String id;

	UserMentionSpan(TopicEditText topicEditText, String id) {
		super();
		this.topicEditText = topicEditText;
		this.id = id;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// 设置文本的颜色
		ds.setColor(topicEditText.topicColor);
		// The colour is read from the editor each time the span is drawn, so a later change to
		// topicColor shows on the next redraw.
		Log.d("TopicEditText setColor:", topicEditText.topicColor + "");
		// 去掉下划线
		ds.setUnderlineText(false);
		Log.d("TopicEditText setUnderlineText:", "false");
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Uses the editor's context to start navigation; false is passed through to the navigator
		// unchanged.
		UserProfileNavigator.start(topicEditText.getContext(), id, false);
		Log.d("TopicEditText UserInfoActivityFactory.start:", "√");
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Source of both the draw colour and the context used for navigation.
	 */
	private final TopicEditText topicEditText;
}
