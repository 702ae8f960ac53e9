/*
 * Records the delivery choice from DeliveryDialog on the order product of
 * ServiceOrderConfirmActivity. come_to_provider becomes 1 when the customer comes to the provider
 * and 2 when the provider visits.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.DeliveryDialog;

class ServiceOrderDeliveryListener implements DeliveryDialog.DeliveryListener {
    final ServiceOrderConfirmActivity activity;

    ServiceOrderDeliveryListener(ServiceOrderConfirmActivity serviceOrderConfirmActivity) {
        this.activity = serviceOrderConfirmActivity;
    }

    @Override
    public void onComeToProvider() {
        this.activity.orderProductMeta.setCome_to_provider(1);
    }

    @Override
    public void onProviderVisit() {
        this.activity.orderProductMeta.setCome_to_provider(2);
    }
}
