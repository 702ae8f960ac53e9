/*
 * A web view that allows pinch zoom but shows no on-screen zoom buttons. Each of the three
 * constructors applies the same settings right after the superclass is built.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view that zooms by pinch only: the on-screen zoom buttons are never shown.
 */
public class NoZoomControllWebView extends WebView {

    public NoZoomControllWebView(Context context) {
        super(context);
        hideZoomControls();
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideZoomControls();
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hideZoomControls();
    }

    /**
     * Needs getSettings(), so it is called only after super() has finished in each constructor.
     */
    private void hideZoomControls() {
        WebSettings settings = getSettings();
        // Turning the built-in controls on is what allows pinch zoom. The next line then hides
        // only the button overlay.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
