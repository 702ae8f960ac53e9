package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;

/**
 * The APIs a web page may call through "/jsapi/" links (pay, payOrder, selectimg, share): it finds
 * the API a link names (resolve), carries it out (invoke), and hands the screen's results and
 * resumes to the API last called.
 */
public class ActivityResultHandler {

    final Activity activity;
    final WebView webView;
    final ImageLoader imageLoader;
    final ZhiyueModel zhiyueModel;
    final ArticleContentTransform transform;
    final int requestCode;
    View webContainer;
    JsApiHandler current;

    public ActivityResultHandler(Activity activity, WebView webView, ImageLoader imageLoader,
                                 ZhiyueModel zhiyueModel, ArticleContentTransform transform,
                                 android.view.LayoutInflater inflater, int requestCode) {
        this.activity = activity;
        this.webView = webView;
        this.imageLoader = imageLoader;
        this.zhiyueModel = zhiyueModel;
        this.transform = transform;
        this.requestCode = requestCode;
    }

    private static String nameOf(String path) {
        int end = path.length();
        int slash = path.indexOf('/');
        int query = path.indexOf('?');
        if (slash >= 0) {
            end = slash;
        }
        if (query >= 0 && query < end) {
            end = query;
        }
        return path.substring(0, end);
    }

    /**
     * The API that path (what follows "/jsapi/") names, with its arguments; null for an unknown one.
     */
    public JsApiHandler resolve(String path) {
        if (path == null) {
            return null;
        }
        String name = nameOf(path);
        JsApiHandler handler;
        if ("pay".equals(name)) {
            // The pay screen answers under a request code of this dispatcher (beside selectimg's two).
            handler = new PayJsApi(activity, webView, requestCode + 2);
        } else if ("payOrder".equals(name)) {
            handler = new PayOrderJsApi(activity, webView);
        } else if ("selectimg".equals(name)) {
            handler = new SelectImageJsApi(activity, webView, requestCode, requestCode + 1);
        } else if ("share".equals(name)) {
            handler = new ShareJsApi(activity);
        } else {
            return null;
        }
        handler.setPath(path);
        current = handler;
        return handler;
    }

    /**
     * The API a page's link names, carried out at once (the web view's bridge); null for an unknown one.
     */
    public JsApiHandler findJsApi(String path) {
        JsApiHandler handler = resolve(path);
        if (handler != null) {
            handler.doJsApi();
        }
        return handler;
    }

    /**
     * Payments need a signed-in user.
     */
    public boolean isLoginRequired(String path) {
        String name = path == null ? "" : nameOf(path);
        return "pay".equals(name) || "payOrder".equals(name);
    }

    /**
     * Carries out the API path names; false when there is none.
     */
    public boolean invoke(String path) {
        JsApiHandler handler = resolve(path);
        if (handler == null) {
            return false;
        }
        handler.doJsApi();
        return true;
    }

    public void setWebContainer(View container) {
        this.webContainer = container;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        if (current != null) {
            current.onResume();
        }
    }

    public void onDestroy() {
        current = null;
        webContainer = null;
    }
}
