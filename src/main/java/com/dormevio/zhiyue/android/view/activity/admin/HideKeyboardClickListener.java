/*
 * Hides the soft keyboard when the attached view is tapped, passing the post activity to
 * KeyboardUtils as the context, and records the click through the paired NetworkBench enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideKeyboardClickListener implements View.OnClickListener {
    final PostArticleActivity activity;

    HideKeyboardClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils.hideKeyboard(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
