/*
 * Handles the login button of the sign-in prompt that ArticleWebViewClient shows for 'f' in-app
 * links. It starts the VIP login screen for a result with request code 10, from the activity that
 * owns the article WebView.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginPromptClickListener implements CuttDialog.ClickListener {
    final ArticleWebViewClient webClient;

    LoginPromptClickListener(ArticleWebViewClient client) {
        this.webClient = client;
    }

    @Override
    public void onClick(View currentView) {
        NBSActionInstrumentation.onClickEventEnter(currentView, this);
        // 账户登录
        VipLoginActivity.startForResult(webClient.holder.articleView.getActivity(), 10);
        NBSActionInstrumentation.onClickEventExit();
    }
}
