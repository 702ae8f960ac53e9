/*
 * Keeps the address switch of DispatchingSettingActivity in step with the switch this listener
 * watches.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class DispatchingSwitchListener implements SwitchView.SwitchListener {

	final DispatchingSettingActivity activity;

	DispatchingSwitchListener(DispatchingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		// Switching on always forces the address switch on and then refreshes the address section.
		activity.addressSwitch.setState(true);
		activity.updateAddressVisibility();
	}

	@Override
	public void onSwitchOff() {

		// While the price switch reads state 1, switching off is refused: a notice is shown, the
		// address switch is forced back on, and the address visibility is not refreshed.
		if (activity.priceSwitch.getState() == 1) {
			activity.showNotice(activity
					.getString(R.string.dispatch_setting_notice));
			activity.addressSwitch.setState(true);
		} else {
			activity.addressSwitch.setState(false);
			activity.updateAddressVisibility();
		}
	}
}
