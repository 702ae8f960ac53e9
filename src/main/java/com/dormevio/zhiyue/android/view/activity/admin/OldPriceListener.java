/*
 * Takes a price from the price dialog and, when it is in range, writes it formatted to both the
 * original-price view and the draft's old price.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;

class OldPriceListener implements PriceEditDialog.PriceSelectListener {
	final SecondHandSaleTougaoActivity activity;

	OldPriceListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	@Override
	public void onPriceSelected(double newPrice) {
		// Both ends are inclusive: 0 and 9999999 pass, while -1 or 10000000 show the range message
		// and leave the view and the draft unchanged.
		if (newPrice >= 0 && newPrice <= 9999999) {
			activity.originPriceView.setText(StringUtils.formatNumber(newPrice));
			activity.draft2.setOldPrice(StringUtils.formatNumber(newPrice));
		} else {
			activity.showMessage("输入价格应在0~9999999之间");
		}
	}
}
