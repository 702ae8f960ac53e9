/*
 * Click handler that reads the edit text, trims surrounding whitespace, hands the clicked view and
 * that text to the input listener, and then dismisses the dialog, inside the instrumentation enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TextSubmitListener implements View.OnClickListener {
	final EditText editText;
	final CuttDialog.InputListener inputListener;
	final Dialog dialog;

	TextSubmitListener(EditText editText,
			CuttDialog.InputListener inputListener, Dialog dialog) {
		this.editText = editText;
		this.inputListener = inputListener;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		String name = editText.getText().toString().trim();
		// The input listener must be non-null, and an exception here skips dismiss(), leaving the
		// dialog open.
		inputListener.onInputConfirm(v, name);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

}
