/*
 * Loads the user's addresses for ServiceOrderConfirmActivity and picks the one to use for the
 * order. onBegin shows the header spinner and disables the create-address button until the result
 * arrives. The result handler restores both and shows the create-address layout on failure.
 * Otherwise it passes the default address, or the first address if none is marked default, to
 * updateAddressView and then setAddressMeta.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ServiceOrderAddressCallback implements AsyncQueryTask.ActionCallback {
    final ServiceOrderConfirmActivity activity;

    ServiceOrderAddressCallback(ServiceOrderConfirmActivity serviceOrderConfirmActivity) {
        this.activity = serviceOrderConfirmActivity;
    }

    @Override
    public void handle(Exception error, Object data, int taskId) {
        handleAddressResult(error, (AddressDetailMetas) data, taskId);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.activity.createAddrButton.setClickable(false);
    }

    public void handleAddressResult(Exception error, AddressDetailMetas addressDetailMetas, int taskId) {
        AddressDetailMeta orderAddressMeta = null;
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.activity.createAddrButton.setClickable(true);
        // A null result or an error switches to the create-address layout. However, an error that
        // comes with a non-null list still goes on to select and show an address below.
        if (error != null || addressDetailMetas == null) {
            this.activity.createAddrLayout.setVisibility(View.VISIBLE);
            this.activity.addrInfoLayout.setVisibility(View.GONE);
        }
        // A null list, null data or zero entries stop here. With no error and an empty list, both
        // layouts keep their previous visibility and no address is chosen.
        if (addressDetailMetas == null || addressDetailMetas.getData() == null || addressDetailMetas.getData().size() <= 0) {
            return;
        }
        for (AddressDetailMeta meta : addressDetailMetas.getData()) {
            // The first entry flagged as default wins, and any later defaults are not examined.
            if (meta.isDefault()) {
                orderAddressMeta = meta;
                break;
            }
        }
        // Fall back to the first address when none is marked as default
        if (orderAddressMeta == null) {
            orderAddressMeta = addressDetailMetas.getData().get(0);
        }
        this.activity.updateAddressView(orderAddressMeta);
        this.activity.setAddressMeta(orderAddressMeta);
    }
}
