package com.dormevio.zhiyue.android.feed;

import android.widget.CompoundButton;

/**
 * The choice between the provider coming to the customer and the customer going to the
 * provider: checking one radio clears the other and tells the listener.
 */
public class DeliveryDialog {

	/**
	 * Told how the customer chose to meet the provider.
	 */
	public interface DeliveryListener {
		void onComeToProvider();

		void onProviderVisit();
	}

	private final CompoundButton toCustomer;
	private final CompoundButton toProvider;
	private DeliveryListener deliveryListener;

	public DeliveryDialog(CompoundButton toCustomer, CompoundButton toProvider) {
		this.toCustomer = toCustomer;
		this.toProvider = toProvider;
		toCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (!checked)
					return;
				DeliveryDialog.this.toProvider.setChecked(false);
				if (deliveryListener != null)
					deliveryListener.onComeToProvider();
			}
		});
		toProvider.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (!checked)
					return;
				DeliveryDialog.this.toCustomer.setChecked(false);
				if (deliveryListener != null)
					deliveryListener.onProviderVisit();
			}
		});
	}

	public void setDeliveryListener(DeliveryListener deliveryListener) {
		this.deliveryListener = deliveryListener;
	}
}
