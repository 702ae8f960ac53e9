/*
 * Adapts ServiceAddrManagerActivity's header progress view to the LoadingView interface:
 * showLoading makes it visible and hideLoading removes it from layout with GONE, looking the view
 * up by id on every call instead of caching it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadingView;

class AddressProgressIndicator implements LoadingView {
    AddressProgressIndicator(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }

    final ServiceAddrManagerActivity activity;
}
