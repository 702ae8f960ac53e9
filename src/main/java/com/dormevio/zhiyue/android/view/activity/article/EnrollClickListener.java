/*
 * Handles a click on the apply button of a post with an enroll URL. Anonymous users are sent to
 * the VIP login screen. Signed-in users get the enroll URL opened in the in-app browser, and the
 * article activity then posts CPC state 3.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnrollClickListener implements View.OnClickListener {
    final ForumScrollListener scrollListener;
    final String url;

    EnrollClickListener(ForumScrollListener listener, String url) {
        super();
        this.scrollListener = listener;
        this.url = url;
    }

    @Override
    public void onClick(View currentView) {
        NBSActionInstrumentation.onClickEventEnter(currentView, this);
        // The URL is opened first and the CPC state is posted only after it. An anonymous user
        // posts no state.
        if (scrollListener.activity.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(currentView.getContext());
        } else {
            WebPageLauncher.openUrl(scrollListener.activity.getActivity(), url, "");
            //应聘标记
            scrollListener.activity.postCpcState(scrollListener.activity.getActivity(), 3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
