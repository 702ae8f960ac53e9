package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * While the description is being written, the reason list stays where it is but no longer reacts
 * to stray taps: the group is disabled while the description has the focus.
 */
class DescFocusListener implements View.OnFocusChangeListener {

    final InformActivity activity;

    DescFocusListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        for (int i = 0; i < activity.typeGroup.getChildCount(); i++) {
            activity.typeGroup.getChildAt(i).setEnabled(!hasFocus);
        }
    }
}
