/*
 * Confirm button of the online-pay dialog raised by ProductEditHolder. It queries account info for
 * the edit activity's item id through AccountInfoLoader, and AccountInfoCallback handles the
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class RushPayConfirmListener implements CuttDialog.ClickListener {

	final ProductEditHolder holder;

	RushPayConfirmListener(ProductEditHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		new AccountInfoLoader(((ZhiyueApplication) holder.activity
				.getApplicationContext()).getModel()).queryAccountInfo(holder.activity.itemId,
				new AccountInfoCallback(this));
	}
}
