package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;

/**
 * The price dialog of the second-hand posts, opened from the "want" form.
 */
public class PricePickerPopup extends SecondHandPriceDialog {

	public PricePickerPopup(Activity activity, LayoutInflater inflater, SecondHandPriceListener priceListener) {
		super(activity, inflater, priceListener);
	}

	/**
	 * Shows the dialog starting at price; isFree checks the "free" box.
	 */
	public void show(float price, boolean isFree) {
		showSecondHandPriceDialog(price, isFree);
	}
}
