package com.dormevio.zhiyue.android.view.activity.region;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class SearchKeyListener implements View.OnKeyListener {
	final RegionSearchDialog controller;
	final EditText input;

	SearchKeyListener(RegionSearchDialog regionSearchDialog, EditText searchEdiText) {
		this.controller = regionSearchDialog;
		this.input = searchEdiText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter counts only on key-down, so one press searches once. Key code 5
		// triggers on any action. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
				|| keyCode == 5) {
			controller.search(input, controller.regionCode, controller.resultAdapter, true);
			return true;
		}
		return false;
	}
}
