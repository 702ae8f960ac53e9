package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.storage.entity.SearchHistoryEntry;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Searches for the box's text: it joins the search history and the results page loads for it,
 * with the loading picture shown until the page is in.
 */
class ResultSearchClickListener implements View.OnClickListener {

    final SquareSearchResultActivity activity;
    final EditText editText;
    final View loadingView;

    ResultSearchClickListener(SquareSearchResultActivity activity, EditText editText, View loadingView) {
        this.activity = activity;
        this.editText = editText;
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View v) {
        String word = editText.getText().toString().trim();
        if (StringUtils.isBlank(word)) {
            return;
        }
        KeyboardUtils2.hideSoftInput(editText);
        activity.historyStore.add(new SearchHistoryEntry(word, String.valueOf(System.currentTimeMillis())));
        activity.pageLoaded = false;
        loadingView.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(activity.getUrl() + "&keyword=" + Uri.encode(word));
    }
}
