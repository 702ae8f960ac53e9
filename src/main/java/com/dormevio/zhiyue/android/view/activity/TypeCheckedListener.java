package com.dormevio.zhiyue.android.view.activity;

import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * Picking a report reason takes the focus from the description and hides the keyboard.
 */
class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final InformActivity activity;

    TypeCheckedListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.descEdit.clearFocus();
        KeyboardUtils2.hideSoftInput(activity.descEdit);
    }
}
