package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * Keeps web pages in the browser (and its url current), with the page's "/jsapi/" links going to the
 * web view's API bridge; links of other kinds (tel:, app links) go to the app that takes them. The progress bar shows while a page loads.
 */
class PageWebViewClient extends JsWebView.JsWebViewClient {

    final BrowserBase browser;

    PageWebViewClient(BrowserBase browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            browser.url = url;
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            browser.showToast(R.string.errmsg_internal_browser_activity_uri_unavailable);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (browser.progressBar != null) {
            browser.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (browser.progressBar != null) {
            browser.progressBar.setVisibility(View.GONE);
        }
    }
}
