package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

/**
 * When the sort picker closes, the sort label's arrow points down again.
 */
class SortDismissListener implements PopupWindow.OnDismissListener {
    final SecondHandWantTougaoActivity activity;

    SortDismissListener(SecondHandWantTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }
}
