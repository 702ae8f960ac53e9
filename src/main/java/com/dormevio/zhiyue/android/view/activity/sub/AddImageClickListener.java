/*
 * Handles taps on the draft's add-image button. It counts the images already on the strip's draft,
 * treating a null list as zero. When more than nine are attached it shows a toast and stops.
 * Otherwise it opens the picker dialog with a limit of nine and the current image list.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageClickListener implements View.OnClickListener {

private final DraftImageStrip strip;
private final Activity activity;
private final ImagePickerDialog imagePicker;

	AddImageClickListener(DraftImageStrip strip, Activity activity, ImagePickerDialog imagePickerDialog) {
		this.strip = strip;
		this.activity = activity;
		this.imagePicker = imagePickerDialog;
	}

@Override
public void onClick(View v) {
NBSActionInstrumentation.onClickEventEnter(v, this);
	// A null image list counts as zero images, so the picker still opens for a fresh draft.
	int size = strip.draft.getImages() == null ? 0 : strip.draft.getImages().size();
	if (size > 9) {
		ToastUtils.showToast(activity, "图片不能大于9张");
		// The exit call must pair with the enter call on every path, so it runs before the early
		// return as well.
		NBSActionInstrumentation.onClickEventExit();
		return;
	}
	this.imagePicker.showPicker(true, 9, strip.draft.getImages());
NBSActionInstrumentation.onClickEventExit();
}
	}
