/*
 * Handles taps on a bound but unchecked vendor icon. It redraws the icon checked, which gives it a
 * DeselectVendorClickListener so that the next tap unchecks it. It then adds the vendor id to the
 * binder's targets.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectVendorClickListener implements View.OnClickListener {

	private final Vender vender;

	SnsVendorBinder target;

	SelectVendorClickListener(SnsVendorBinder target, Vender vender) {
	this.target = target;
			this.vender = vender;
	}

@Override
public void onClick(View v) {
NBSActionInstrumentation.onClickEventEnter(v, this);
target.updateIcon((ImageView) v, vender, true, true);
// The binder's listener is told only if the id was not yet in the targets.
target.setTargetChecked(vender.getId(), true);
NBSActionInstrumentation.onClickEventExit();
}
	}
