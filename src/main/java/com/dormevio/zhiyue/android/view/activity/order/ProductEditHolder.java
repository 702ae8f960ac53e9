/*
 * Reacts to a click on the rush option of the product edit screen, depending on whether online pay
 * is enabled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ProductEditHolder implements View.OnClickListener {

	final OrderProductDetailEditActivity activity;

	ProductEditHolder(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With online pay enabled, the rush layout follows the checkbox: shown when checked,
		// hidden otherwise.
		if (activity.onlinePayEnable) {
			if (activity.rushCheckBox.isChecked()) {
				activity.findViewById(R.id.lay_rush).setVisibility(
						View.VISIBLE);
			} else {
				activity.findViewById(R.id.lay_rush).setVisibility(
						View.GONE);
			}
		} else {
			// Without online pay a dialog is shown instead. Its confirm button starts the account
			// query through RushPayConfirmListener, and its other button goes to
			// OrderEditHolderClickListener.
			CuttDialog
					.showSimpleDialog(
							activity.getActivity(),
							activity.getLayoutInflater(),
							activity.getString(R.string.order_product_group_pay_online_notice_tilte),
							activity.getActivity().getString(
									R.string.order_product_rush_pay_online_notice),
							activity.getActivity().getString(
									R.string.msg_clear_confirm), activity
									.getActivity().getString(
											R.string.msg_clear_cancel), false,
							new RushPayConfirmListener(this),
							new OrderEditHolderClickListener(this));
			// The checkbox is cleared at once, before either dialog button is pressed.
			activity.rushCheckBox.setChecked(false);
		}

	}
}
