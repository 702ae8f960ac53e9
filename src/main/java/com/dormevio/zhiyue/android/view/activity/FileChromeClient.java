package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * The browser's chrome: it gives the page its script bridge, the header's progress bar follows the
 * page's loading, and a page's file input opens the system's file chooser (answered in
 * BrowserBase.onActivityResult, code 601).
 */
class FileChromeClient extends cn.a.a.InjectedChromeClient {

    final BrowserBase browser;

    /**
     * bridgeName and bridgeType name the page's script bridge: the object the page calls and the
     * class whose methods answer it.
     */
    FileChromeClient(BrowserBase browser, String bridgeName, Class<?> bridgeType) {
        super(bridgeName, bridgeType);
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (browser.progressBar != null) {
            browser.progressBar.setProgress(newProgress);
            browser.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (browser.fileCallbacks != null) {
            browser.fileCallbacks.onReceiveValue(null);
        }
        browser.fileCallbacks = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        browser.startActivityForResult(Intent.createChooser(intent, "File Browser"), 601);
        return true;
    }
}
