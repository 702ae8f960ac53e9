/*
 * Colors a submit label by whether two text fields are both non-empty. After each edit, both
 * fields filled gives the enabled color, and any empty field gives the disabled color.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class SubmitColorWatcherTwo implements TextWatcher {
    final TougaoActivity activity;
    final TextView firstView;
    final TextView secondView;
    final TextView submitView;
    /**
     * These hold color values rather than resource ids, because setTextColor receives them
     * unchanged.
     */
    final int enabledColor;
    final int disabledColor;
    SubmitColorWatcherTwo(TougaoActivity activity,TextView firstView,TextView secondView,TextView submitView,int enabledColor,int disabledColor){
        this.activity=activity;
        this.firstView=firstView;
        this.secondView=secondView;
        this.submitView=submitView;
        this.enabledColor=enabledColor;
        this.disabledColor=disabledColor;
    }
    /**
     * Only afterTextChanged does work. The other two hooks are empty, so the check always sees the
     * finished text.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The current text of both views is read on every change, so one watcher per field keeps
        // the color right. A body "ok" with an empty title gives the disabled color.
        if (!TextUtils.isEmpty(firstView.getText()) && !TextUtils.isEmpty(secondView.getText())) {
            submitView.setTextColor(enabledColor);
        } else {
            submitView.setTextColor(disabledColor);
        }
    }
}
