/*
 * Watches the load progress of the results page and hides the loading view when progress reaches
 * 100.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the loading picture once the results page has loaded.
 */
class ResultChromeClient extends WebChromeClient {

    final SquareSearchResultActivity activity;
    final View loadingView;

    ResultChromeClient(SquareSearchResultActivity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress values below 100 leave the view as it is. Nothing here ever shows it again;
        // ResultSearchClickListener does that.
        if (newProgress >= 100) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
