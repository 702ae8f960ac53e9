/*
 * Adapts ServiceListActivity's header progress view to the LoadingView interface, so callers can
 * show and hide it without knowing the layout.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadingView;

/**
 * While the provider's services load, the header's progress bar shows.
 */
class ServiceListLoadingListener implements LoadingView {

    final ServiceListActivity activity;

    ServiceListLoadingListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        View progress = activity.findViewById(R.id.header_progress);
        // The header may be missing from the layout; in that case the call does nothing instead of
        // throwing.
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
