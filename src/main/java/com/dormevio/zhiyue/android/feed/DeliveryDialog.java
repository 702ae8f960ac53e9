package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderDeliveryListener;

public class DeliveryDialog {
	private ServiceOrderDeliveryListener deliveryListener;

	public void setDeliveryListener(ServiceOrderDeliveryListener deliveryListener) {
		this.deliveryListener = deliveryListener;
	}
}
