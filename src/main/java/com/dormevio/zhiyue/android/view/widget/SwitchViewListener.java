/*
 * Listener that reacts to a SwitchView turning on or off by calling toggleSwitch on it, with 4
 * when on and 1 when off.
 */
package com.dormevio.zhiyue.android.view.widget;

class SwitchViewListener implements SwitchView.SwitchListener {
	final SwitchView switchView;

	SwitchViewListener(SwitchView switchView) {
		this.switchView = switchView;
	}

	@Override
	public void onSwitchOn() {
		switchView.toggleSwitch(4);
	}

	@Override
	public void onSwitchOff() {
		switchView.toggleSwitch(1);
	}
}
