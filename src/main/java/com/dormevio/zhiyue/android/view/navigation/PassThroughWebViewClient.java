/*
 * Web view client that only defers to the base client's URL handling. The holder installs it at
 * construction, and setHtmlData later replaces it with the logging client.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class PassThroughWebViewClient extends JsWebView.JsWebViewClient {
    final CorporateHtmlHolder holder;

    PassThroughWebViewClient(CorporateHtmlHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
        return super.shouldOverrideUrlLoading(arg0, arg1);
    }
}
