/*
 * Handles taps on a DraftImageAddView's add button. If the selection is already full, it shows a
 * toast naming the limit. Otherwise it opens the owner's image picker with the owner's limits and
 * current selection.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddButtonClickListener implements View.OnClickListener {
	final DraftImageAddView owner;

	AddButtonClickListener(DraftImageAddView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (owner.selectedImageInfos.size() >= owner.maxSelectCount) {
			ToastUtils.show(owner.activity,
					"图片不能大于" + owner.maxSelectCount + "张");
			// Both return paths pair the instrumentation enter call with an exit call, so this
			// early return exits as well.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		// Multi-select is on only when more than one image is allowed; a limit of 1 opens a
		// single-pick picker.
		owner.imageSelector.showPicker(owner.maxSelectCount > 1,
				owner.maxSelectCount, owner.minHeight, owner.minWidth,
				owner.selectedImageInfos);
		NBSActionInstrumentation.onClickEventExit();
	}

}
