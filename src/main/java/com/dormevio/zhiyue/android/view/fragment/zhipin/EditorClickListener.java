/*
 * Click handler that opens the URL from the fragment's homeBvo.getMyURL() in SimpleBorwser and
 * reports the click as "editor".
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditorClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    EditorClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // fragment.homeBvo must already be set when the click arrives, because the URL is read at
        // click time, not at construction.
        SimpleBorwser.startWithUrl(this.fragment.getActivity(), "", this.fragment.homeBvo.getMyURL());
        this.fragment.logClick("editor");
        NBSActionInstrumentation.onClickEventExit();
    }
}
