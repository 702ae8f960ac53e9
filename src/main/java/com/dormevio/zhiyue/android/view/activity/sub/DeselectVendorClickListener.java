/*
 * Handles taps on a checked vendor icon. It redraws the icon unchecked and, by passing bound as
 * true, gives it a SelectVendorClickListener so that the next tap checks it again. It then removes
 * the vendor id from the binder's targets.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeselectVendorClickListener implements View.OnClickListener {

	private final Vender vender;

SnsVendorBinder target;

DeselectVendorClickListener(SnsVendorBinder target, Vender vender) {
this.target = target;
		this.vender = vender;
}

@Override
public void onClick(View v) {
NBSActionInstrumentation.onClickEventEnter(v, this);
target.updateIcon((ImageView) v, vender, false, true);
// The binder's listener is told only if the id was actually in the targets.
target.setTargetChecked(vender.getId(), false);
NBSActionInstrumentation.onClickEventExit();
}
}
