/*
 * Click handler that lowers the count by one. It writes the view's stored count minus one into
 * countEditText, and this class does not range-check the new value.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CountDecreaseClickListener implements View.OnClickListener {
	final IncreaseDecreaseCountView view;

	CountDecreaseClickListener(IncreaseDecreaseCountView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		// Reads the stored count field rather than parsing the current text.
		int count = view.count;
		view.countEditText.setText(Integer.toString(count - 1));
        NBSActionInstrumentation.onClickEventExit();
	}
}
