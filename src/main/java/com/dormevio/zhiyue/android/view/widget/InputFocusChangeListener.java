/*
 * Hides the input view's emoticon panel whenever focus changes, whether the view gains or loses
 * it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener {

	final InputViewSimpleImp inputView;

	InputFocusChangeListener(InputViewSimpleImp inputView) {
		this.inputView = inputView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		inputView.emoticonPanel.setVisibility(View.GONE);
	}
}
