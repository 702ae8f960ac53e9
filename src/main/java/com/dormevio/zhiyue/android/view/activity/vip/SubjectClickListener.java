/*
 * Opens the topic list for the subject attached to a message. It launches from the activity
 * supplied at construction rather than going through the holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.SubjectHolder holder;
    final Activity activity;

    SubjectClickListener(MessageAdapter.SubjectHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        String subjectId = message.getSubjectInfo().getSubjectId();
        // The value passed as the name argument comes from getClipId of the subject info, not from
        // a name field. Both reads require the message to carry subject info.
        String subjectName = message.getSubjectInfo().getClipId();
        TopicListActivity.start(activity, subjectId, subjectName, "other", 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
