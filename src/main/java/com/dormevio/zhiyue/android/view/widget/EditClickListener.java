/*
 * Forwards a tap on a PostLinkBar's edit button to the bar's edit listener and passes it the
 * link's URL.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditClickListener implements View.OnClickListener {
    final PostLinkBar owner;
    final PostLinkBar.OnEditListener listener;

    EditClickListener(PostLinkBar owner, PostLinkBar.OnEditListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);   //统计单击事件
        if (listener != null) {
            // The URL is read from the owner at tap time, not at construction, so a later
            // setOriginalUrl call takes effect; it is null if that setter was never called.
            listener.onEdit(owner.originalUrl);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
