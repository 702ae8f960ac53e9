/*
 * Handles the reply to a call record started by ShopCallClickListener. On success it raises the
 * call count held in the shop info's meta and shows the new count in the shop phone call-count
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class CallRecordHandler implements CallRecordApi.CallRecordCallback {
	final ShopCallClickListener listener;

	CallRecordHandler(ShopCallClickListener shopCallClickListener) {
		this.listener = shopCallClickListener;
	}

	@Override
	public void handle(Exception e, ActionMessage action) {
		// An exception or a null reply leaves both count and text unchanged. Example: times 3
		// becomes 4, and "4" is formatted into the called-count string.
		if (e == null && action != null) {
			listener.shopInfo.getMeta().setTimes(
					listener.shopInfo.getMeta().getTimes() + 1);

			((TextView) listener.shopInfoView.activity
					.findViewById(R.id.text_shop_phone_call_count))
					.setText(String.format(
							listener.shopInfoView.activity
									.getString(R.string.called_count_plus),
							listener.shopInfo.getMeta().getTimes() + ""));

		}
	}
}
