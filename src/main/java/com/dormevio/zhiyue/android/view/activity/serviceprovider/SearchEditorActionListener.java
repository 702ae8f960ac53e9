/*
 * Handles the search field's send action or Enter key. It records the typed keyword in the search
 * history with the current time in milliseconds, opens the around search and finishes the search
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ServiceSearchActivity activity;

    SearchEditorActionListener(ServiceSearchActivity serviceSearchActivity) {
        this.activity = serviceSearchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) && activity.isActive) {
            String keyword = activity.searchInput.getText().toString();
            // An empty keyword returns false, leaving the event unhandled and the screen open.
            if (TextUtils.isEmpty(keyword))
                return false;
            activity.historyStore.add(new SearchHistoryItem(keyword,
                    "" + System.currentTimeMillis()));
            activity.openAroundSearch(keyword);
            activity.finish();
            activity.isActive = false;
            return true;
        }
        return false;
    }
}
