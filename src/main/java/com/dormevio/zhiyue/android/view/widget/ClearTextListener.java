/*
 * Click handler for the search dialog's clear button: it empties the dialog's searchInput field,
 * with the work wrapped in the NBS click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearTextListener implements View.OnClickListener {
    final AtUserSearchDialog dialog;

    ClearTextListener(AtUserSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Afterwards the field has zero length, so SubmitOnEnterListener ignores search actions
        // until new text is typed.
        this.dialog.searchInput.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
