/*
 * Handles a tap on a search history row. It trims the row's word and, if it is not empty, adds it
 * to the history again with the current time, opens the around search and finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchActivity activity;

    SearchHistoryItemClickListener(ServiceSearchActivity serviceSearchActivity) {
        this.activity = serviceSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // A word made only of spaces trims to empty and is ignored.
        String keyword = activity.historyAdapter.getWordAt(position).trim();
        if (TextUtils.isEmpty(keyword)) {
            // The instrumentation exit also runs on this early return, so each enter is matched by
            // an exit on every path.
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        activity.historyStore.add(new SearchHistoryItem(keyword, "" + System.currentTimeMillis()));
        activity.openAroundSearch(keyword);
        activity.finish();
        NBSActionInstrumentation.onItemClickExit();
    }

}
