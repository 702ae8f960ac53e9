/*
 * Click handler that ForumScrollListener gives the apply button when the enroll URL shows the user
 * has already applied. It only shows a toast asking the user not to apply again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyDuplicateClickListener implements View.OnClickListener {
    final ForumScrollListener scrollListener;

    ReplyDuplicateClickListener(ForumScrollListener listener) {
        super();
        this.scrollListener = listener;
    }

    @Override
    public void onClick(View currentView) {
        NBSActionInstrumentation.onClickEventEnter(currentView, this);
        scrollListener.activity.showToast("请勿重复应聘");
        NBSActionInstrumentation.onClickEventExit();
    }
}
