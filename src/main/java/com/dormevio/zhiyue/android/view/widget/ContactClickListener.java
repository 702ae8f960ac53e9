/*
 * Forwards a click on the pager's contact-message button to the PagerListener's onContactClick,
 * between the NBS instrumentation enter and exit hooks. The stored pager reference is not read by
 * onClick.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.view.widget.ImagePager.PagerListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements OnClickListener {
	final ImagePager pager;
	final PagerListener listener;

	ContactClickListener(ImagePager pager, PagerListener listener) {
		this.pager = pager;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		listener.onContactClick();
		NBSActionInstrumentation.onClickEventExit();
	}
}
