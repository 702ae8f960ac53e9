/*
 * Handles a click whose single effect is hiding the soft keyboard for the owning activity. It
 * changes no draft or activity state, so it can be attached to any view that should dismiss the
 * keyboard when tapped.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveClickListener(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        KeyboardUtils.hideKeyboard(this.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
