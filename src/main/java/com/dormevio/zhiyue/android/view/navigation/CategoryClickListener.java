/*
 * Click listener for a job category on a feed item; the item view, clip id and category are fixed
 * when it is made, and each click launches the clip's job list for that category from the item
 * view's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Job category shown on a feed item: opens the jobs of the clip in that category.
 */
@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
    final ArticleFeedItemView itemView;
    final String clipId;
    final CategoryItemBean category;

    CategoryClickListener(ArticleFeedItemView itemView, String clipId, CategoryItemBean category) {
        this.itemView = itemView;
        this.clipId = clipId;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Needs a non-null category, as its id is read with no check; the activity is read at
        // click time, not at construction.
        ZhipinMainActivity.start(this.itemView.activity, this.clipId, this.category.getCategoryId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
