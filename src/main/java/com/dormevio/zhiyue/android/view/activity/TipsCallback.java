/*
 * Handles the reply to a search-tips request made for one typed text. It parses the reply as a
 * JSON array of words. When there are words it shows the tips list and hides the history; when
 * there are none it shows the history.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import org.json.JSONArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the suggestions for text (a JSON list of words) in place of the history, unless the box
 * has changed since they were asked for.
 */
class TipsCallback extends CallbackOk<String> {

    final SquareSearchActivity activity;
    final String text;

    TipsCallback(SquareSearchActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public Class<String> parserResultBean() {
        return String.class;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        // The box may have changed while the request ran; a late reply for an earlier text is
        // dropped so it can't replace the tips of the current text.
        if (activity.isFinishing() || !text.equals(activity.searchEdit.getText().toString())) {
            return;
        }
        List<String> words = new ArrayList<String>();
        Object data = response == null ? null : response.getData();
        // A missing reply, or one that isn't a JSON array (logged), leaves the list empty, so the
        // history shows.
        if (data != null) {
            try {
                JSONArray array = new JSONArray(String.valueOf(data));
                for (int i = 0; i < array.length(); i++) {
                    words.add(array.optString(i));
                }
            } catch (Exception ex) {
                Logger.e("SquareSearchActivity", "bad tips", ex);
            }
        }
        // The empty list is set too, so tips from an earlier text are cleared.
        activity.hotkeyAdapter.setData(words);
        boolean show = !words.isEmpty();
        activity.hotkeyRootLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.historyRootLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
