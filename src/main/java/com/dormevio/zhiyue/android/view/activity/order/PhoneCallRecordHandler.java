/*
 * Handles the call-record reply for a call placed from a ShopPhoneMenuItem. On success it raises
 * by one the call count in the shop view's current shop info and writes the new count into the
 * call-count text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class PhoneCallRecordHandler implements CallRecordApi.CallRecordCallback {

	final ShopInfoView.ShopPhoneMenuItem menuItem;

	PhoneCallRecordHandler(ShopInfoView.ShopPhoneMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void handle(Exception e, ActionMessage action) {
		// shopInfo is read from the shop view when the reply arrives, not when the call was
		// placed. Errors and null replies change nothing; otherwise a count of 0 becomes 1.
		if (e == null && action != null) {
			menuItem.shopInfoView.shopInfo.getMeta().setTimes(
					menuItem.shopInfoView.shopInfo.getMeta().getTimes() + 1);

			((TextView) menuItem.shopInfoView.activity
					.findViewById(R.id.text_shop_phone_call_count))
					.setText(String.format(
							menuItem.shopInfoView.activity
									.getString(R.string.called_count_plus),
							menuItem.shopInfoView.shopInfo.getMeta().getTimes()
									+ ""));
		}
	}
}
