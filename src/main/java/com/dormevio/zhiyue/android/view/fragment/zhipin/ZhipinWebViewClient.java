/*
 * WebView client for the browser fragment that keeps the fragment's progress bar and current url
 * in step with page loads and logs every error callback. onPageStarted shows the bar and records
 * the url in fragment.url, and onPageFinished hides the bar again. Each override calls the
 * JsWebViewClient superclass first, so the superclass handling is kept and this class only adds
 * state updates and logging. shouldOverrideUrlLoading returns the superclass answer unchanged.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

class ZhipinWebViewClient extends JsWebView.JsWebViewClient {
    final ZhipinBrowserFragment fragment;

    ZhipinWebViewClient(ZhipinBrowserFragment zhipinBrowserFragment) {
        this.fragment = zhipinBrowserFragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // How the SSL error is resolved through the handler is left to the superclass call. This
        // override only logs, and includes the url when error is non-null.
        super.onReceivedSslError(view, handler, error);
        if (error != null) {
            Logger.e("ZhipinBrowserFragment", "WebViewClient error onReceivedSslError Url : " + error.getUrl());
        } else {
            Logger.e("ZhipinBrowserFragment", "WebViewClient error onReceivedSslError ");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE: the bar hides but keeps its layout space, unlike GONE.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        Logger.d("ZhipinBrowserFragment", "WebViewClient onPageFinished url : " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        // fragment.url follows the most recently started page, so after a navigation it can differ
        // from the first address loaded.
        this.fragment.url = url;
        Logger.d("ZhipinBrowserFragment", "WebViewClient onPageStarted url : " + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("ZhipinBrowserFragment", "WebViewClient shouldOverrideUrlLoading url : " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.e("ZhipinBrowserFragment", "WebViewClient error onReceivedError ErrorCode : " + errorCode + "   Description : " + description + "   failingUrl :" + failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // errorResponse is null-checked before its status code and reason phrase are read, and the
        // null case still logs a bare message.
        if (errorResponse != null) {
            Logger.e("ZhipinBrowserFragment", "WebViewClient error onReceivedHttpError StatusCode : " + errorResponse.getStatusCode() + "   ReasonPhrase : " + errorResponse.getReasonPhrase());
        } else {
            Logger.e("ZhipinBrowserFragment", "WebViewClient error onReceivedHttpError ");
        }
    }
}
