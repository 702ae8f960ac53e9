/*
 * Hides the fragment's add-image notice when the image grid picker calls hideView, and shows it
 * again on showView.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

class ToggleVisibilityCallback implements ImageGridPicker.KeyboardListener {

	final SecondHandSaleTougaoFragment fragment;

	ToggleVisibilityCallback(SecondHandSaleTougaoFragment f) {
		this.fragment = f;
	}

	@Override
	public void hideView() {

		fragment.addImageNotice.setVisibility(View.GONE);
	}

	@Override
	public void showView() {
		fragment.addImageNotice.setVisibility(View.VISIBLE);
	}
}
