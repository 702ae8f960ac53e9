/*
 * Embeds one WebView in the page's root view and points it at a column's url each time the page is
 * shown, without reloading a url that is already showing. setupPage builds the view once, after
 * the base setup succeeds. onShow takes the clip passed as params, or falls back to defaultNav.
 * handleKeyDown takes back presses while the web history can still go back. onShow loads nothing
 * until setupPage has created the view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.gyf.barlibrary.ImmersionBar;

/**
 * A tab of the bottom navigation that shows a web page: the page of the column it is opened with,
 * else that of defaultNav. With showBack the page offers going back through its history on the
 * back key.
 */
public class NavBrowserController extends ActivityPageBase {

    final ClipMeta defaultNav;
    final ImmersionBar immersionBar;
    final boolean showBack;
    /**
     * Created lazily in setupPage. It stays null when rootView is not a ViewGroup, and then there
     * is no loading and no back handling.
     */
    WebView webView;
    /**
     * Holds the last url passed to loadUrl. Showing the page again with the same url keeps the
     * current page and its history instead of reloading.
     */
    String loadedUrl;

    public NavBrowserController(Activity activity, View rootView, ClipMeta defaultNav, ImmersionBar immersionBar,
                                boolean showBack) {
        super(activity, rootView);
        this.defaultNav = defaultNav;
        this.immersionBar = immersionBar;
        this.showBack = showBack;
    }

    @Override
    public boolean setupPage(Bundle savedInstanceState, Object extra) {
        if (!super.setupPage(savedInstanceState, extra)) {
            return false;
        }
        // The null check keeps repeated setup calls from adding a second WebView.
        if (webView == null && rootView instanceof ViewGroup) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            // With a plain WebViewClient set, links load inside this view rather than in an
            // outside browser.
            webView.setWebViewClient(new WebViewClient());
            ((ViewGroup) rootView).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return true;
    }

    @Override
    public void onShow(Object params, boolean fromHide) {
        super.onShow(params, fromHide);
        // Params of another type, or null, fall back to defaultNav. If that is null too, url stays
        // null and nothing loads.
        ClipMeta clip = params instanceof ClipMeta ? (ClipMeta) params : defaultNav;
        String url = clip == null ? null : clip.getUrl();
        if (webView != null && StringUtils.isNotBlank(url) && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, android.view.KeyEvent event) {
        if (showBack && keyCode == android.view.KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.handleKeyDown(keyCode, event);
    }
}
