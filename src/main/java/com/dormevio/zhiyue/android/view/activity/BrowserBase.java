/*
 * Abstract base for activities that show a page in a JsWebView; subclasses supply the layout, the
 * web container and loadUrl. onCreate reads the "view" query parameter of url before
 * super.onCreate, because it can make the screen landscape and fullscreen. It then hides the
 * header as needed, sets up or hides the footer from "browserfooter", and attaches the JS
 * dispatcher, chrome client and web client. onActivityResult sends the dispatcher's request-code
 * ranges to it and hands file-picker results (600 single, 601 multiple) back to the waiting
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import cn.a.a.HostJsScope;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.slidingmenu.lib.SlidingMenu;

abstract public class BrowserBase extends FrameActivity {
    protected JsWebView webView;
    protected ProgressBar progressBar;
    public String url;
    private ActivityResultHandler webViewHelper;
    /**
     * Set from the first character of the view parameter: 1 hides the header; 2 also removes the
     * title bar and goes fullscreen; any other value changes neither.
     */
    private int viewFlag = 0;
    private View headerView;
    private String viewStyle = "p"; // p - portrait, l -landscape
    /**
     * Pending callback for the single-file picker that openFileChooser starts with code 600;
     * cleared after one delivery.
     */
    ValueCallback<Uri> fileCallback;

    /**
     * Pending multi-file callback used with code 601; only read on Lollipop and later.
     */
    public ValueCallback<Uri[]> fileCallbacks;


    /**
     * A stored color is bare hex digits, so one "#" is added: "A13212" reads as #A13212. Null when
     * the text is blank or Color.parseColor cannot read it (not 6 or 8 hex digits).
     */
    static Integer parseHexColor(String hex) {
        if (StringUtils.isBlank(hex)) {
            return null;
        }
        try {
            return Color.parseColor("#" + hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Codes 100 to 500 and 10100 to 10107 belong to the JS dispatcher; it gets them only if
        // onCreate has already set it.
        if (requestCode >= 100 && requestCode <= 500) {
            if (webViewHelper != null) {
                webViewHelper.onActivityResult(requestCode, resultCode, intent);
            }
            return;
        } else if (requestCode == 600) {
            if (fileCallback == null) {
                return;
            }
            // A cancelled pick or a missing intent delivers null, so the page is still told the
            // chooser closed.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == 601) {
            // Below Lollipop, a 601 result is ignored and any pending fileCallbacks stays set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (fileCallbacks == null) {
                    return;
                }
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                fileCallbacks.onReceiveValue(result);
                fileCallbacks = null;
            }
        } else if (requestCode >= 10100 && requestCode <= 10107) {
            if (webViewHelper != null) {
                webViewHelper.onActivityResult(requestCode, resultCode, intent);
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads url, so url must already be assigned when this onCreate runs; otherwise portrait
        // and flag 0 stay in effect.
        parseViewParam();

        if ("l".equals(viewStyle)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (viewFlag == 2) {
            // requestWindowFeature has to be called before content is set, which is why this comes
            // before super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        ZhiyueApplication app = (ZhiyueApplication) this.getApplication();
        headerView = this.findViewById(R.id.header);
        if (viewFlag == 1 || viewFlag == 2) {
            headerView.setVisibility(View.GONE);
        }

        // Also depends on url, as parseViewParam does.
        updateFooter();

        webView = (JsWebView) findViewById(R.id.inter_web);
        // The dispatcher comes from the web view, so it is null until this line; onActivityResult
        // and onResume check for that.
        webViewHelper = webView.getJsApiDispatcher();

        progressBar = (ProgressBar) this.findViewById(R.id.header_progress);
        progressBar.setVisibility(View.VISIBLE);

        // The subclass's createWebContainer is called here, while onCreate is still running.
        webViewHelper.setWebContainer(createWebContainer());

        FileChromeClient client = new FileChromeClient(this, "adu", HostJsScope.class);

        webView.setWebChromeClient(client);
        webView.setWebViewClient(new PageWebViewClient(this));

    }

    private void updateFooter() {
        try {
            View footer = findViewById(R.id.footer);
            // With no url there is nothing to read the flag from, so the footer is hidden.
            if (TextUtils.isEmpty(url)) {
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
                return;
            }

            Uri uri = Uri.parse(url);
            String hideFooter = uri.getQueryParameter("browserfooter");

            // If isOff accepts the browserfooter value, the footer is hidden. Otherwise its four
            // icons are set up in the same order as btnActionFooter0 to 3 below (reload, back,
            // forward, open elsewhere).
            if (StringUtils.isOff(hideFooter)) {
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                super.initFooter(R.drawable.ico_browser_refresh, R.drawable.ico_browser_back,
                        R.drawable.ico_browser_forward, R.drawable.ico_browser_openurl);
                if (footer != null) {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        } catch (UnsupportedOperationException e) {
            Logger.e("FrameActivity", "ERROR:This isn't a hierarchical URI.");
        }
    }

    /**
     * Uses request code 600, which onActivityResult routes to fileCallback.
     */
    final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "File Browser"),
                600);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.pauseWebView();
    }

    private void parseViewParam() {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Uri uri = Uri.parse(url);
            String viewParam = uri.getQueryParameter("view");

            if (TextUtils.isEmpty(viewParam)) {
                return;
            }

            // Example: "2L" is lowered to "2l", giving style "l" and flag 2, which means
            // fullscreen landscape. With "xl", style "l" is stored before parseInt throws, so the
            // screen still turns landscape while the flag stays 0.
            if (viewParam.length() == 2) {
                String lowerP = viewParam.toLowerCase();
                String flag = lowerP.substring(0, 1);
                String style = lowerP.substring(1, 2);

                viewStyle = style;
                viewFlag = Integer.parseInt(flag);
            } else {
                viewParam.equals("nonav");
            }
        } catch (Exception e) {
            Logger.e("FrameActivity", "initViewParam error ", e);
        }
    }

    protected void onViewModeChanged(int nViewFlag) {

    }

    abstract View createWebContainer();

    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy.
        webView.destroyWebView();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the dispatcher once onCreate has set it.
        if (webViewHelper != null) {
            webViewHelper.onResume();
        }
    }

    abstract int getLayoutId();

    abstract void loadUrl(String url);

    // Footer
    public void btnActionFooter0(View v) {
        webView.reload();
    }

    public void btnActionFooter1(View v) {
        webView.goBack();
    }

    public void btnActionFooter2(View v) {
        webView.goForward();
    }

    public void btnActionFooter3(View v) {
        try {
            // Opens the current url in another app. A failure, such as no app able to handle it,
            // shows a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.errmsg_internal_browser_activity_uri_unavailable);
        }
    }
}
