/*
 * Handles the share tap on the link screen. While the article is still loading, it shows a toast
 * asking the user to wait. Otherwise it hides the soft keyboard and then calls onShareClick2.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener2 implements View.OnClickListener {
    final ArticleLinkActivity activity;

    ShareClickListener2(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.isLoading) {
            activity.showToast("正在获取文章请稍后");
        } else {
            KeyboardUtils2.hideKeyboard(v, v.getContext(), true);
            activity.onShareClick2();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
