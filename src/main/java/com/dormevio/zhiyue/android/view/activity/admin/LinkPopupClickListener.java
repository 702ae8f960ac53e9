/*
 * Handles a tap on the body of the link popup: it notifies the popup's link listener if one is
 * set, then dismisses the popup.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkPopupClickListener implements android.view.View.OnClickListener {

    final LinkPopupWindow popup;

    LinkPopupClickListener(LinkPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener is optional; without one, the tap only closes the popup.
        if(popup.listener != null){
            popup.listener.onLinkClick();
        }
        // Dismissal comes after the callback, so the callback runs while the popup is still
        // showing.
        popup.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
