package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Link entry of the post form: asks for a web link, prefilled with the draft's link.
 */
@NBSInstrumented
class TougaoAutoSaveLinkClickListener implements View.OnClickListener {

    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveLinkClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String link = activity.draft != null && activity.draft.getItemLink() != null
                ? activity.draft.getItemLink().getLinkUrl() : "";
        activity.showLinkInputDialog(link);
        NBSActionInstrumentation.onClickEventExit();
    }
}
