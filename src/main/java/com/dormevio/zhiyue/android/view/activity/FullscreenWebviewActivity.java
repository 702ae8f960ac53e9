/*
 * Opens a URL in a JsWebView that fills the screen. start builds the intent, and onCreate loads
 * the URL or finishes when none came. Activity results and back presses go to the web view first.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * Shows a web page over the whole screen (a pop-up page of a feed or a link) in the app's JsWebView,
 * whose "/jsapi/" links reach the app; back closes it.
 */
public class FullscreenWebviewActivity extends ZhiyueActivity {

    static final String EXTRA_URL = "url";

    JsWebView webView;

    public static void start(Context context, String url) {
        // A null context or an empty URL starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FullscreenWebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new JsWebView(this);
        // The dispatcher is pointed at this web view before any page loads.
        webView.getJsApiDispatcher().setWebContainer(webView);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An intent without the URL extra finishes the screen at once, after the empty web view
        // has already been set.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the web view's dispatcher after the usual handling.
        webView.getJsApiDispatcher().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and the screen closes only when there is no history
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }
}
