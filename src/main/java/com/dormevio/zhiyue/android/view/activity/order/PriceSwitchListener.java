package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

/**
 * The price switch's listener; the counterpart of DispatchingSwitchListener on the address switch.
 */
class PriceSwitchListener implements SwitchView.SwitchListener {

	final DispatchingSettingActivity activity;

	PriceSwitchListener(DispatchingSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		activity.priceSwitch.setState(true);
		activity.updatePriceVisibility();
	}

	@Override
	public void onSwitchOff() {
		// While the address switch is off, the price cannot be turned off too: one way to get the
		// goods stays on.
		if (activity.addressSwitch.getState() == SwitchView.STATE_SWITCH_OFF) {
			activity.showNotice(activity
					.getString(R.string.dispatch_setting_notice));
			activity.priceSwitch.setState(true);
		} else {
			activity.priceSwitch.setState(false);
			activity.updatePriceVisibility();
		}
	}
}
