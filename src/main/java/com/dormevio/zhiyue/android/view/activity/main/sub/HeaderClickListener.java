package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on the header root goes to the listener given to setHeaderClickListener, which the adapter
 * also keeps as its headerClickListener.
 */
@NBSInstrumented
class HeaderClickListener implements View.OnClickListener {
    final SecondHandFeedAdapter adapter;
    final View.OnClickListener listener;

    HeaderClickListener(SecondHandFeedAdapter adapter, View.OnClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        adapter.headerClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            listener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
