package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

/**
 * The in-app browser's page client: as PageWebViewClient, and the header shows the title of the
 * page that loaded unless the opener fixed one.
 */
class BrowserWebViewClient extends PageWebViewClient {

    final InternalBrowser internalBrowser;

    BrowserWebViewClient(InternalBrowser browser) {
        super(browser);
        this.internalBrowser = browser;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        String fixed = WebPageLauncher.getTitle(internalBrowser.getIntent());
        if ((fixed == null || fixed.length() == 0) && title != null) {
            internalBrowser.setHeaderTitle(title);
        }
    }
}
