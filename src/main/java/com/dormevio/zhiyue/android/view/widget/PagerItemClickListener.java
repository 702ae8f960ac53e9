/*
 * Reports a click on a pager page to the outer ImagePager's listener as onImageClick, with the
 * page index captured when the page was built, reaching the listener through the adapter and
 * between the NBS instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.view.widget.ImagePager.ImagePagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PagerItemClickListener implements OnClickListener {
	final ImagePagerAdapter adapter;
	final int position;

	PagerItemClickListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		adapter.pager.listener.onImageClick(position);
		NBSActionInstrumentation.onClickEventExit();
	}

}
