/*
 * Handles taps on the icon of a vendor that is not yet bound. It passes the binder's current
 * targets to its listener. It then opens a web page titled with the vendor's name at the vendor's
 * URL, using a request code that the listener chooses for the vendor id.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindVendorClickListener implements View.OnClickListener {

private final Vender vender;

	SnsVendorBinder target;

	BindVendorClickListener(SnsVendorBinder target, Vender vender) {
		this.target = target;
		this.vender = vender;
	}

@Override
public void onClick(View v) {
NBSActionInstrumentation.onClickEventEnter(v, this);
// Nothing happens when no listener is set, because both the targets callback and the request code
// depend on it.
if (target.listener != null) { //按渠道取requestCode，区别每种渠道的绑定
	target.listener.onTargetsChanged(target.targets);
	WebPageLauncher.launch(target.activity, "绑定" + vender.getName(), vender.getUrl(), target.listener.getRequestCode(
		vender
				.getId()), vender.needCookie());
}
NBSActionInstrumentation.onClickEventExit();
}
}
