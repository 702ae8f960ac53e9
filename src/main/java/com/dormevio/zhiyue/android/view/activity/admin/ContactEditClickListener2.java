/*
 * Opens the contact editor for editing and closes the soft keyboard for the content and title
 * fields.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactEditClickListener2 implements View.OnClickListener {
    final TougaoActivity activity;
    ContactEditClickListener2(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Passes the same value 5 as ContactAddClickListener, so both ways of opening the editor
        // use one code.
        TougaoContactEditActivity.startEditor(activity.getActivity(), 5);
        // Both fields are passed in turn because either one may be holding the keyboard when the
        // tap happens.
        KeyboardUtils2.hideSoftInput(activity.contentEdit, activity.getActivity(), true);
        KeyboardUtils2.hideSoftInput(activity.titleEdit, activity.getActivity(), true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
