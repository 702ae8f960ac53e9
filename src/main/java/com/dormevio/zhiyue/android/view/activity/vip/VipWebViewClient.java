/*
 * Web view client for VipCenterController that keeps a reference to its controller and hands every
 * URL decision to JsWebViewClient unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class VipWebViewClient extends JsWebView.JsWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
    
    final VipCenterController owner;
    
    VipWebViewClient(VipCenterController owner) {
        this.owner = owner;
    }
}
