/*
 * Touch handler that hides the emoticon panel and moves focus to the comment field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener2 implements View.OnTouchListener {

	final InputViewSimpleImp inputView;

	InputTouchListener2(InputViewSimpleImp inputView) {
		this.inputView = inputView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		inputView.emoticonPanel.setVisibility(View.GONE);
		inputView.commentEditText.requestFocus();
		// Returning false leaves the touch unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
