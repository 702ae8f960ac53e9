/*
 * Opens the topic list for the subject a post belongs to, starting it from the click's context
 * with the subject's id and title.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the list of the subject a post belongs to.
 */
@NBSInstrumented
class SubjectClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;
	/**
	 * subjectInfo supplies both values the click needs; a null one makes the click do nothing.
	 */
	final SubjectArticleInfo subjectInfo;
	final TopicListBean topic;
	final Context context;

	SubjectClickListener(SubjectArticleViewHolder owner, SubjectArticleInfo subjectInfo, TopicListBean topic, Context context) {
		this.owner = owner;
		this.subjectInfo = subjectInfo;
		this.topic = topic;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Both a subject and an Activity context are required, because TopicListActivity.start
		// takes an Activity. The source tag "feed" and 0 are passed as they stand.
		if (subjectInfo != null && context instanceof Activity)
			TopicListActivity.start((Activity) context, subjectInfo.getSubjectId(), subjectInfo.getTitle(), "feed", 0);
		NBSActionInstrumentation.onClickEventExit();
	}
}
