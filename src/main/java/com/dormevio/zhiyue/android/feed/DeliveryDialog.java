package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderDeliveryListener;

public class DeliveryDialog {
	private ServiceOrderDeliveryListener deliveryListener;

	public void setDeliveryListener(ServiceOrderDeliveryListener deliveryListener) {
		this.deliveryListener = deliveryListener;
	}

	/**
	 * Told how the customer chose to meet the provider.
	 */
	public interface DeliveryListener {
		void onComeToProvider();

		void onProviderVisit();
	}
}
