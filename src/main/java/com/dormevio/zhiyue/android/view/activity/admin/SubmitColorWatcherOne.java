/*
 * Colors a submit label according to whether two text fields both hold text. After each edit to a
 * watched field, it applies the enabled color when both are non-empty and the disabled color
 * otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class SubmitColorWatcherOne implements TextWatcher {
    final TougaoActivity activity;
    final TextView firstView;
    final TextView secondView;
    final TextView submitView;
    /**
     * These are color values, not resource ids, because they are passed straight to setTextColor.
     */
    final int enabledColor;
    final int disabledColor;
    SubmitColorWatcherOne(TougaoActivity activity,TextView firstView,TextView secondView,TextView submitView,int enabledColor,int disabledColor){
        this.activity=activity;
        this.firstView=firstView;
        this.secondView=secondView;
        this.submitView=submitView;
        this.enabledColor=enabledColor;
        this.disabledColor=disabledColor;
    }
    /**
     * The before and on-change hooks do nothing. The check runs only in afterTextChanged, once the
     * new text is in place.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both views are read, not just the edited text, so the same watcher on each field stays
        // correct whichever one changes. For example, a title "Hi" with an empty body gives the
        // disabled color.
        if(!TextUtils.isEmpty(firstView.getText())&&!TextUtils.isEmpty(secondView.getText())){
            submitView.setTextColor(enabledColor);
        }else{
            submitView.setTextColor(disabledColor);
        }
    }
}
