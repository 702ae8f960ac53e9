/*
 * Drives the header progress view and the address adapter of ServiceAddrManagerActivity around an
 * asynchronous address query. onBegin shows the spinner, and handle casts the raw result and
 * passes it to onAddressListLoaded.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AddressListCallback implements AsyncQueryTask.ActionCallback {
    AddressListCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int resultFrom) {
        // The cast throws ClassCastException for any non-null result that is not
        // AddressDetailMetas; a null result passes through to the failure branch.
        onAddressListLoaded(ex, (AddressDetailMetas) result, resultFrom);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    /**
     * The spinner is hidden first so it goes away on both paths; an exception or a null result
     * keeps the adapter's old data and only shows a fixed error toast.
     */
    public void onAddressListLoaded(Exception ex, AddressDetailMetas result, int resultFrom) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (ex == null && result != null) {
            this.activity.addrAdapter.setData(result.getData());
        } else {
            this.activity.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
    }

    final ServiceAddrManagerActivity activity;
}
