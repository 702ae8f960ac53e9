/*
 * Handles a tap on the add-contact control by opening the contact editor without a preset contact.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactAddClickListener implements View.OnClickListener {
    final TougaoActivity activity;
    ContactAddClickListener(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The control stays disabled for 500 ms until ReenableButtonRunnable turns it back on.
        // Taps within that window are ignored, so a quick double tap opens the editor once.
        activity.insertContactView.setEnabled(false);
        new Handler().postDelayed(new ReenableButtonRunnable(this), 500);
        TougaoContactEditActivity.startEditorWithContact(activity.getActivity(),
                false, 5);
        NBSActionInstrumentation.onClickEventExit();
    }
}
