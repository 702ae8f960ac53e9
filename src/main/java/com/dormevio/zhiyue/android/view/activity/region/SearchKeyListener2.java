/*
 * Runs a search when Enter is pressed in the search box. The typed keyword is saved to history
 * with the current time, set as the tab_word extra of a RESULT_OK result, and used to open the
 * goods list; then the search screen closes.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;

class SearchKeyListener2 implements View.OnKeyListener {

	SearchKeyListener2(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half of Enter acts, so one press does not search twice.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			String keyword = activity.searchInput.getText().toString();
			if (TextUtils.isEmpty(keyword))
				return false;

			activity.historyStore.save(new SearchHistoryItem(keyword, ""
					+ System.currentTimeMillis()));
			Intent intent = new Intent(activity, SecondGoodsListActivity.class);
			intent.putExtra("tab_word", keyword);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.openGoodsList(keyword);
			activity.finish();
		}
		// Returning false in every case leaves the key event unconsumed.
		return false;
	}

	private final SecondSearchActivity activity;
}
