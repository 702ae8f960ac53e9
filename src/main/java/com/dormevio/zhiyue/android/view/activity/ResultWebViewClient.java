package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * The result page's client: the web view's own (links, the page's JS calls), noting when the
 * page has loaded.
 */
class ResultWebViewClient extends JsWebView.JsWebViewClient {

    final SquareSearchResultActivity activity;

    ResultWebViewClient(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
    }
}
