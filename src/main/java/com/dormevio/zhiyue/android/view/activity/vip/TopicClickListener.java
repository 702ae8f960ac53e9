/*
 * Opens the topic list for a subject row's topic, passing its subject id, its clip id, the source
 * tag "profile" and the row's position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicClickListener implements View.OnClickListener {
    final SubjectListAdapter adapter;
    final GenericListController.ItemPosition itemInfo;
    final TopicListBean topic;

    TopicClickListener(SubjectListAdapter subjectListAdapter, TopicListBean topicListBean, GenericListController.ItemPosition itemPosition) {
        this.adapter = subjectListAdapter;
        this.topic = topicListBean;
        this.itemInfo = itemPosition;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A missing item position is sent as 0, so the click still opens the topic list when the
        // listener was built without one. The topic and position are the ones captured when the
        // row was bound.
        TopicListActivity.start(this.adapter.activity.getActivity(), this.topic.getSubjectId(), this.topic.getClipId(), "profile", this.itemInfo == null ? 0 : this.itemInfo.getPosition());
        NBSActionInstrumentation.onClickEventExit();
    }
}
