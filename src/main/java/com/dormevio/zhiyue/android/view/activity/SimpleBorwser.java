/*
 * Opens a web page in an in-app WebView under a header bar whose title, colors and optional
 * right-hand icon come from Intent extras. Callers build the Intent through createIntent, either
 * directly or through the start helpers, which can pull header colors out of a toolbar query
 * parameter in the URL. onCreate then reads the same extras back through the static getters.
 * initView runs before setupWebView, so the header and the file-access flag are set before the
 * page loads. Back navigation, from the header button or the back key, walks the WebView history
 * first and closes the page only when no history is left.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用浏览器类: 支持动态传入参数 url 浏览的网址, title浏览页面的title动态展示
 *
 */
@NBSInstrumented
public class SimpleBorwser extends BrowserBase {

    /**
     * Intent this activity was started with, cached in onCreate before any other setup so that
     * initView, setupWebView and the page-finished callback all read the same extras.
     */
    private Intent intent;
    private TextView titleView;
    private View backButton;
    private RelativeLayout headerLayout;
    /**
     * Read from the resid extra in initView; it is 0 when the extra is absent, and 0 keeps the
     * right-hand icon hidden.
     */
    private int resId; // 右侧按钮图标资源id
    /**
     * Set from the Open_FileAccess extra in initView; setupWebView relies on it both to enable
     * file URLs and to leave file: addresses without an http prefix.
     */
    private boolean openFileAccess;
    /**
     * Source of the extra request headers sent with the initial page load.
     */
    private ZhiyueApplication app;

    public static String getUrl(Intent it) {
        return it.getStringExtra("url");
    }

    public static String getTitle(Intent it) {
        return it.getStringExtra("title");
    }

    public static String getTextColor(Intent it) {
        return it.getStringExtra("textColor");
    }

    public static String getBgColor(Intent it) {
        return it.getStringExtra("bgColor");
    }

    public static String getImgUrl(Intent it) {
        return it.getStringExtra("img_url");
    }

    public static boolean isOpenFileAccess(Intent it) {
        return it.getBooleanExtra("Open_FileAccess", false);
    }

    /**
     * Packs the page settings into extras under the keys the static getters read. resid is written
     * only when resId is positive, and img_url only when imgUrl is non-empty, so on the reading
     * side they fall back to 0 and null. Title, url and both colors are always written, even when
     * null or empty.
     */
    public static Intent createIntent(Context context, String title,
            String url, int resId, String imgUrl, String bgColor,
            String textColor, boolean openFileAccess) {
        Intent intent = new Intent(context, SimpleBorwser.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("textColor", textColor);

        if (resId > 0) {
            intent.putExtra("resid", resId);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            intent.putExtra("img_url", imgUrl);
        }

        intent.putExtra("Open_FileAccess", openFileAccess);

        return intent;
    }

    /** The same as startWithUrl. */
    public static void start(Context context, String title, String url) {
        startWithUrl(context, title, url);
    }

    /**
     * url must not be null, since parseToolbarColors calls contains on it. The first parsed color
     * becomes the header background and the second the title text color; a missing entry becomes
     * an empty string, which initView replaces with its default.
     */
    public static void startWithUrl(Context context, String title, String url) {
        Logger.d("SimpleBorwser", "到这个页面展示的url=" + url);
        List<String> colors = parseToolbarColors(url);
        Intent intent = createIntent(
                context,
                title,
                url,
                0,
                null,
                colors != null ? colors.get(0) : "",
                colors != null && colors.size() > 1 ? colors.get(1) : "",
                false);
        context.startActivity(intent);
    }

    /**
     * Follows the same path as startWithUrl, except that the caller decides whether file: pages
     * are allowed.
     */
    public static void startWithUrlFlag(Context context, String title,
            String url, boolean openFileAccess) {
        Logger.d("SimpleBorwser", "到这个页面展示的url=" + url);
        List<String> colors = parseToolbarColors(url);
        Intent intent = createIntent(context, title, url, 0, null,
                colors != null ? colors.get(0) : "",
                colors != null && colors.size() > 1 ? colors.get(1) : "", openFileAccess);
        context.startActivity(intent);
    }

    /**
     * Skips toolbar parsing and passes empty colors, so the header uses the default colors; a
     * positive resId shows a right-hand icon.
     */
    public static void launchPage(Context context, String title, String url,
            int resId, String imgUrl) {
        Intent intent = createIntent(context, title, url, resId, imgUrl, "", "",
                false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // The Intent and the url field are read before super.onCreate. initView and setupWebView
        // come after it because they look up views by id and use webView. app must be assigned
        // before setupWebView, which passes its WebView headers to the first load.
        intent = getIntent();
        url = getUrl(intent);
        super.onCreate(savedInstanceState);
        app = (ZhiyueApplication) getApplication();
        initView();
        setupWebView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        backButton = findViewById(R.id.btn_header_left);
        titleView = (TextView) findViewById(R.id.header_title);
        headerLayout = (RelativeLayout) findViewById(R.id.header);

        // Steps back in the WebView history while there is any, and otherwise closes the activity;
        // btnActionHeaderLeft and onKeyDown apply the same rule.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        String title = getTitle(intent);
        // A blank title is hidden with INVISIBLE rather than GONE, so the title view keeps its
        // place in the header layout.
        if (StringUtils.isNotBlank(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(View.INVISIBLE);
        }

        // A stored color that is blank or unreadable gets the default color.
        Integer textColor = parseHexColor(getTextColor(intent));
        titleView.setTextColor(textColor != null ? textColor : Color.parseColor("#ff434343"));
        Integer bgColor = parseHexColor(getBgColor(intent));
        headerLayout.setBackgroundColor(bgColor != null ? bgColor : Color.parseColor("#ffffff"));

        // resId doubles as the view mode passed to onViewModeChanged, which uses it as the image
        // resource of the right-hand icon.
        resId = getIntent().getIntExtra("resid", 0);
        openFileAccess = isOpenFileAccess(getIntent());
        onViewModeChanged(resId);
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Only the down event of the back key is handled here, and it is always consumed by
        // returning true; every other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupWebView() {
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);
        Logger.d("FrameActivity",
                "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
        // Creates the cookie sync singleton and turns on cookie acceptance before the first
        // loadUrl below.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebViewClient(new JsWebView.JsWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String title = view.getTitle();
                // The page's own title replaces the header text only when the Intent carried no
                // non-blank title, so a title given by the caller is never overwritten by
                // navigation.
                if (!StringUtils.isNotBlank(getTitle(intent))
                        && StringUtils.isNotBlank(title)) {
                    titleView.setText(title);
                }
            }
        });

        if (openFileAccess) {
            // These settings are applied only when the caller opted in; otherwise the WebView
            // keeps its default file settings.
            final WebSettings webSettings = webView.getSettings();
            // A file page loads, but its scripts may read neither other files nor other origins.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // 开启File协议
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        String url = SimpleBorwser.getUrl(intent);
        if (StringUtils.isNotBlank(url) && !url.startsWith("http")
                && !(openFileAccess && url.startsWith("file:"))) {
            url = "http://" + url;
        }
        // Loads directly on webView with the application's extra headers; this class's loadUrl
        // override is not involved.
        webView.loadUrl(url, app.getWebviewHeader());

        // Runs with the url after the prefix step, so close is read from the same address that was
        // loaded.
        closePreviousPage(url);
    }

    /**
     * 
     * 包含?close=1或?aa=1&close=1 之类的子串, 前一页将关闭
     * 
     * @param url
     */
    private void closePreviousPage(String url) {
        try {
            // Only the exact value 1 triggers closing: ?close=true does not. A FixNavActivity is
            // never finished this way. Any exception is only logged, including one from a null
            // last activity or from a URI whose query cannot be read.
            String close = Uri.parse(url).getQueryParameter("close");
            Logger.d("FrameActivity", "closePreviousPage  close : " + close);
            if ("1".equals(close)) {
                Activity last = ActivityStack.getInstance().getLastActivity();
                if (!(last instanceof FixNavActivity)) {
                    last.finish();
                }
            }
        } catch (Exception e) {
            Logger.e("FrameActivity", "closePreviousPage error ", e);
        }
    }

    @Override
    public void setupStatusBar() {
        // 不支持状态栏深色字体时不做处理
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            // On devices without dark status-bar text support this method leaves the status bar
            // untouched; otherwise it paints it white with dark icons.
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(0)
                .init();
    }

    // 解析url中的toolbar参数
    // 格式如 "?toolbar=c641be_A13212&d=22"：c641be为标题栏背景色，A13212为标题文字颜色
    private static List<String> parseToolbarColors(String url) {
        // Only the text after the first ? is read, split into key=value pairs on &. A pair without
        // = maps to an empty value, and a later duplicate key overwrites an earlier one. Trace:
        // ?d=22&toolbar=fff_333 gives params d=22 and toolbar=fff_333, so the list is fff then
        // 333.
        if (url.contains("?")) { // 参数
            Map<String, String> params = new HashMap<String, String>();
            List<String> color = new ArrayList<String>();
            String param = url.substring(url.indexOf("?") + 1);
            if (param.contains("&")) {
                String[] paramStrs = param.split("&");
                if (paramStrs != null) {
                    for (String paramItem : paramStrs) {
                        String[] part = paramItem.split("=", 2);
                        params.put(part[0], part.length > 1 ? part[1] : "");
                    }
                }
                String colorStr = params.get("toolbar");
                // The toolbar value must contain _, otherwise the result is null; split drops
                // trailing empty pieces, so fff_ gives a one-element list, which is why callers
                // check the size before reading the second color.
                if (!TextUtils.isEmpty(colorStr) && colorStr.contains("_")) {
                    String[] colors = colorStr.split("_");
                    if (colors != null) {
                        for (String c : colors) {
                            Logger.d("SimpleBorwser", "colors c : " + c);
                            color.add(c);
                        }
                        Logger.d("SimpleBorwser", "colors color.size : " + color.size());
                        return color;
                    }
                }
            } else {
                // With a single parameter the same rule applies to that one pair; a lone parameter
                // without =, such as ?debug, yields null.
                if (param.contains("=")) {
                    String[] part = param.split("=", 2);
                    params.put(part[0], part[1]);
                    String colorStr = params.get("toolbar");
                    if (!TextUtils.isEmpty(colorStr) && colorStr.contains("_")) {
                        String[] colors = colorStr.split("_");
                        if (colors != null) {
                            for (String c : colors) {
                                Logger.d("SimpleBorwser", "colors c : " + c);
                                color.add(c);
                            }
                            Logger.d("SimpleBorwser", "colors color.size : " + color.size());
                            return color;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    View createWebContainer() {
        // Supplies the existing right-hand header TextView for the base class's container hook; no
        // new view is created.
        return (TextView) findViewById(R.id.header_tv_right);
    }

    @Override
    int getLayoutId() {
        // This layout must contain the header ids that initView and onViewModeChanged look up.
        return R.layout.simple_browser;
    }

    @Override
    void loadUrl(String url) {
        // Loads nothing. It only shows a non-blank url as the header title, looking the view up
        // again instead of using the titleView field, and it skips the change when the view is not
        // found.
        TextView titleView = (TextView) findViewById(R.id.header_title);
        if (titleView != null && StringUtils.isNotBlank(url)) {
            titleView.setText(url);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewModeChanged(int viewMode) {
        super.onViewModeChanged(viewMode);
        // Tests the resId field rather than the argument. When resId is positive, the right-hand
        // icon is shown with viewMode as its image resource, and HeaderRightIconClickListener
        // handles its clicks. initView passes resId itself, so there the two agree.
        if (resId > 0) {
            ImageView ivRight = (ImageView) findViewById(R.id.header_iv_right);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(viewMode);
            ivRight.setOnClickListener(new HeaderRightIconClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The WebView is resumed and paused together with the activity; the null checks skip this
        // when webView has not been set.
        if (webView != null) {
            webView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onRestart() {
        // The NBS calls bracket each lifecycle step with the monitoring agent's begin and end
        // hooks, and leave the activity's own behaviour to super.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                getClass().getName());
        super.onStop();
    }
}
