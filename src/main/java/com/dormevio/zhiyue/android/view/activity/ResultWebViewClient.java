package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the result pages in the view; links of other kinds (tel:, app links) go to the app that
 * takes them.
 */
class ResultWebViewClient extends WebViewClient {

    final SquareSearchResultActivity activity;

    ResultWebViewClient(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
    }
}
