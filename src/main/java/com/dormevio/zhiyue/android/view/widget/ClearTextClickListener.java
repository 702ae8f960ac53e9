/*
 * Click listener that empties the captured edit view's text, between the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ClearTextClickListener implements View.OnClickListener {
    final AutoHideSoftInputEditView val$editView;

    ClearTextClickListener(AutoHideSoftInputEditView autoHideSoftInputEditView) {
        this.val$editView = autoHideSoftInputEditView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Setting empty text fires the view's text watchers, so a watcher such as ColorTextWatcher
        // sees blank text.
        this.val$editView.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
