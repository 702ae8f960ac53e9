/*
 * Opens the service roadmap screen for the article's coordinates and address when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    LocationClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Latitude, longitude and address are read from the article at click time, not when the
        // listener was made, so later changes to the article are picked up.
        ServiceRoadmapActivity.start(forumActivity, forumActivity.article.getLat(), forumActivity.article.getLng(),
                forumActivity.article.getAddress());
        NBSActionInstrumentation.onClickEventExit();
    }
}
