/*
 * Dismisses the link popup when its close icon is tapped. The popup's link listener is not
 * notified, and instrumentation enter and exit calls bracket the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkPopupCloseListener implements android.view.View.OnClickListener {

    final LinkPopupWindow popup;

    LinkPopupCloseListener(LinkPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        popup.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
