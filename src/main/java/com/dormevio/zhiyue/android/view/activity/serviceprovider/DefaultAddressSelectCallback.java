/*
 * Completes the address query for ServiceAddrManagerActivity. It refreshes the adapter, then
 * re-resolves the activity's shared addrMeta field against the fresh list before calling
 * selectAddress with it. The spinner shown in onBegin is hidden on every outcome. A failure or a
 * null result leaves addrMeta and the adapter untouched and only shows a fixed toast.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DefaultAddressSelectCallback implements AsyncQueryTask.ActionCallback {
    DefaultAddressSelectCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int resultFrom) {
        onAddressListSelected(ex, (AddressDetailMetas) result, resultFrom);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onAddressListSelected(Exception ex, AddressDetailMetas result, int resultFrom) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (ex == null && result != null) {
            this.activity.addrAdapter.setData(result.getData());
            // Keep the current address if it is still listed, else fall back to the default one or the first one.
            boolean setDefault = true;
            // A null or empty list clears addrMeta, so selectAddress then receives null.
            if (result.getData() == null || result.getData().size() <= 0) {
                this.activity.addrMeta = null;
            } else {
                for (AddressDetailMeta meta : result.getData()) {
                    // Matching is by address id, not by identity, and the fresh object replaces
                    // the old one so later reads see its updated fields; when addrMeta is null, no
                    // entry matches.
                    if (this.activity.addrMeta != null && meta.getAddress_id().equals(this.activity.addrMeta.getAddress_id())) {
                        this.activity.addrMeta = meta;
                        setDefault = false;
                        break;
                    }
                }
                if (setDefault) {
                    // Example: for a list [A, B marked default, C] whose ids do not include the
                    // previous selection, this clears addrMeta and the loop picks B; if no entry
                    // is marked default, the check below picks A.
                    this.activity.addrMeta = null;
                    for (AddressDetailMeta meta2 : result.getData()) {
                        if (meta2.isDefault()) {
                            this.activity.addrMeta = meta2;
                            break;
                        }
                    }
                    if (this.activity.addrMeta == null) {
                        this.activity.addrMeta = result.getData().get(0);
                    }
                }
            }
            this.activity.selectAddress(this.activity.addrMeta);
            return;
        }
        this.activity.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
    }

    final ServiceAddrManagerActivity activity;
}
