/*
 * Maps refresh state onto a two-view switcher: the secondary view while refreshing, the primary
 * view otherwise.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

public class RefreshWrapper {

    /**
     * Not assigned here; it must be set before any method is called, or that method throws
     * NullPointerException.
     */
    DualViewSwitcher refreshView;

    public void setRefreshing() {
        refreshView.showSecondary();
    }

    public void stopRefreshing() {
        refreshView.showPrimary();
    }

    public void setOnClickListener(View.OnClickListener l) {
        refreshView.getPrimaryView().setOnClickListener(l);
    }
}
