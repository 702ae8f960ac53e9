package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * One API a web page calls through a "/jsapi/" link: the link's path after the API's name holds
 * its arguments ("name/arg0/arg1?key=value"), doJsApi() carries it out, and the answer goes back
 * to the page by calling one of its functions (invokeCallback).
 */
public abstract class JsApiHandler {

    final String name;
    final int argCount;
    private String[] args = new String[0];
    private final HashMap<String, String> params = new HashMap<String, String>();

    protected JsApiHandler(String name, int argCount) {
        this.name = name;
        this.argCount = argCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes the arguments and query parameters of the path (what follows "/jsapi/").
     */
    public void setPath(String path) {
        Uri uri = Uri.parse("jsapi://api/" + path);
        java.util.List<String> segments = uri.getPathSegments();
        int count = Math.max(0, segments.size() - 1);
        args = new String[Math.max(count, argCount)];
        for (int i = 0; i < args.length; i++) {
            args[i] = i < count ? segments.get(i + 1) : "";
        }
        params.clear();
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
    }

    public String getArg(int index) {
        return index >= 0 && index < args.length ? args[index] : "";
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public abstract void doJsApi();

    /**
     * The answer of a screen this API opened; an API that opens none has nothing to take.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The page's screen is in front again; an API that waits on nothing ignores it.
     */
    protected void onResume() {
    }

    /**
     * Calls the page's function callback with the arguments args (JavaScript source).
     */
    public void invokeCallback(WebView webView, String callback, String args) {
        if (webView != null && callback != null && callback.length() > 0) {
            webView.loadUrl("javascript:" + callback + "(" + args + ")");
        }
    }
}
