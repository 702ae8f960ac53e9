/*
 * Starts TopicListActivity for a tapped header-grid subject, using the adapter's host context.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;

/**
 * A subject of the second-hand feed's header grid was tapped: its topic list opens.
 */
class SubjectGridActionListener implements ViewPagerGridViewController.OnSubjectClickListener {
    final SecondHandFeedAdapter adapter;

    SubjectGridActionListener(SecondHandFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubjectClick(MixFeedItemBvo subject, int position) {
        TopicListBean topic = subject.getSubject();
        // A subject without a topic bean does nothing. The host context must be an Activity, since
        // it is cast before start; the grid position and the source label "secondhand" are passed
        // along.
        if (topic != null) {
            TopicListActivity.start((Activity) adapter.host.context, topic.getSubjectId(), topic.getClipId(),
                    "secondhand", position);
        }
    }
}
