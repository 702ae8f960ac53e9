/*
 * Web view client that hands every URL the page tries to load to its holder's handleCommitClick
 * for logging, then returns whatever the base client decides.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class CommitClickWebViewClient extends JsWebView.JsWebViewClient {
    final CorporateHtmlHolder holder;

    CommitClickWebViewClient(CorporateHtmlHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView arg0,
                                            String arg1) {
        holder.handleCommitClick(arg1);
        return super.shouldOverrideUrlLoading(arg0, arg1);
    }
}
