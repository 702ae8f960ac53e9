/*
 * Dials the article contact's phone through CallHelper when the button is tapped, passing the
 * page's model and activity along.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Calls the article's contact phone.
 */
@NBSInstrumented
class CallCreatorClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    CallCreatorClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap before the article or its contact has loaded does nothing.
        if (activity.article != null && activity.article.getContact() != null) {
            CallHelper.callPhone(activity.zhiyueModel, activity.getActivity(), activity.article.getContact().getPhone());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
