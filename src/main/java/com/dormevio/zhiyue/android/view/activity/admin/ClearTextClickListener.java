/*
 * Clears the phone number field given at construction when its clear control is tapped, inside the
 * NetworkBench click bracket.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearTextClickListener implements View.OnClickListener {
    final PostArticleActivity activity;
    final EditText phoneInput;

    ClearTextClickListener(PostArticleActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Setting empty text fires the field's TextWatchers, so a watcher such as PhoneTextWatcher
        // reacts as if the user had deleted the number.
        phoneInput.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
