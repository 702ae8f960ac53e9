/*
 * Starts a search from a tapped history entry, in the same steps as pressing Enter: save the word
 * with the current timestamp, set a RESULT_OK result carrying it as tab_word, open the goods list
 * and finish the activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	SearchResultItemClickListener(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);

		// Trimming first means an entry of only spaces counts as empty and is ignored.
		String keyword = activity.historyAdapter.getWordAt(position).trim();

		if (TextUtils.isEmpty(keyword)) {
			// Exit is called before the early return so the instrumentation calls stay paired.
			NBSActionInstrumentation.onItemClickExit();
			return;
		}

		// The timestamp is stored as a decimal string of epoch milliseconds.
		activity.historyStore.save(new SearchHistoryItem(keyword, ""
				+ System.currentTimeMillis()));
		Intent intent = new Intent(activity, SecondGoodsListActivity.class);
		intent.putExtra("tab_word", keyword);

		activity.setResult(Activity.RESULT_OK, intent);
		activity.openGoodsList(keyword);
		activity.finish();
		NBSActionInstrumentation.onItemClickExit();
	}

	private final SecondSearchActivity activity;
}
