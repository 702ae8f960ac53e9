/*
 * Click handler that opens the route screen for the article's location. It passes the article's
 * latitude, longitude and address taken from the question-answers activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener2 implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    LocationClickListener2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
        // activity.article must be non-null; the coordinates and address go through as the article
        // holds them.
        ServiceRoadmapActivity.start(activity, activity.article.getLat(),
                activity.article.getLng(), activity.article.getAddress());
      NBSActionInstrumentation.onClickEventExit();
    }
}
