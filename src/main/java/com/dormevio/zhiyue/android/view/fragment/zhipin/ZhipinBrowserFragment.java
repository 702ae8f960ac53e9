/*
 * Fragment hosting a JsWebView that loads the URL passed in the "zhipin_url" argument.
 * onViewCreated first reads view options from that URL's query string. It then binds the header,
 * progress bar, footer buttons and status-bar spacer, installs the chrome and web clients, and
 * loads the page with the application's headers. File-chooser results answer stored
 * ValueCallbacks, and activity results and resumes are also handed to the web view's JS API
 * dispatcher. Pause, resume and view destruction are passed on to the web view.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ActivityResultHandler;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 内嵌网页的浏览器
 */
@NBSInstrumented
public class ZhipinBrowserFragment extends Fragment {
    private static final String TAG = "ZhipinBrowserFragment";
    ZhiyueApplication app;
    private View rootView;
    View statusBarView;
    /**
     * Filled in onCreateView. A value of zero or less leaves the status-bar spacer at its layout
     * height.
     */
    private int statusBarHeight;
    /**
     * Starts empty, is replaced by the argument, and gains an http prefix in initView if it lacks
     * one; url keeps the unprefixed value.
     */
    String startUrl = "";

    JsWebView webView;
    private View headerView;
    private ActivityResultHandler webViewHelper;
    TextView headerTitle;
    ImageButton footerButton0;
    ImageButton footerButton1;
    ImageButton footerButton2;
    ImageButton footerButton3;
    public String url ;
    // 0: normal, 1 and 2: header hidden
    private int viewMode = 0;
    protected ProgressBar progressBar;
    /**
     * File chooser callbacks in single-Uri and Uri-array form. onActivityResult answers whichever
     * is set and clears it, so each is answered once.
     */
    ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment", container);
        rootView = inflater.inflate(R.layout.fragment_zhipin_browser, container, false);
        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        app = ZhiyueApplication.getInstance();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            startUrl = getArguments().getString("zhipin_url");
            // url keeps the raw argument; parseViewParam reads it before initView adds any scheme.
            url = startUrl;
        }
        // Must run before initView, which hides the header based on viewMode.
        parseViewParam();
        initView(view);
    }
    private void initView(View contentView) {
        statusBarView = contentView.findViewById(R.id.v_state_bar);
        if (statusBarHeight > 0) {
            (statusBarView.getLayoutParams()).height = statusBarHeight;
        }

        if (!StringUtils.isNotBlank(startUrl) || startUrl.startsWith("http")) {
        } else {
            startUrl = "http://" + startUrl;
        }
        headerView = contentView.findViewById(R.id.header);
        headerTitle = (TextView) contentView.findViewById(
                R.id.header_title);
        progressBar = (ProgressBar) contentView.findViewById(R.id.header_progress);
        progressBar.setVisibility(View.VISIBLE);
        footerButton0 = (ImageButton) contentView.findViewById(R.id.btn_footer_0);
        footerButton1 = (ImageButton) contentView.findViewById(R.id.btn_footer_1);
        footerButton2 = (ImageButton) contentView.findViewById(R.id.btn_footer_2);
        footerButton3 = (ImageButton) contentView.findViewById(R.id.btn_footer_3);
        // Modes 1 and 2 hide the header; any other parsed digit leaves it shown.
        if (viewMode == 1
                || viewMode == 2) {
            headerView.setVisibility(View.GONE);
        }
        webView = (JsWebView) contentView
                .findViewById(R.id.fzb_web);
        webView.setWebChromeClient(new ZhipinBrowserChromeClient(this, "adu", cn.a.a.HostJsScope.class));
        webView.setWebViewClient(new ZhipinWebViewClient(this));
        Logger.d(TAG, "startUrl: " + startUrl);
        if (webView != null) {
            // The dispatcher is kept so activity results and resumes can be forwarded to it.
            webViewHelper = webView.getJsApiDispatcher();
            Logger.d(TAG, " loadUrl ");
            // Loads with the application's web view headers; a blank startUrl is passed as it is.
            webView.loadUrl(startUrl, app.getWebviewHeader());
        }
    }

    private void parseViewParam() {
        try {
            // An empty url leaves viewMode at 0.
            if (TextUtils.isEmpty(url)) {
                return ;
            }
            Uri uri = Uri.parse(url);

            String view = uri.getQueryParameter("view");


            if (!TextUtils.isEmpty(view)) {
                // Only a two-character value counts, and only its first character becomes the
                // mode: view=10 gives mode 1 and view=2a gives 2. A non-digit first character
                // throws, is caught below and leaves the mode at 0. The value "nonav" has no
                // effect.
                if (view.length() == 2) {
                    viewMode =   Integer.parseInt(view.toLowerCase()
                            .substring(0, 1));
                } else if (view.equals("nonav")) {
                }

            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "initViewParam error ", e);
        }
    }
    /**
     * Blank titles are ignored, keeping the previous text and visibility.
     */
    void setTitle(String title) {
        if (headerTitle != null) {
            if (StringUtils.isNotBlank(title)) {
                headerTitle.setText(title);
                headerTitle.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Accepts any openable content type. The result returns with request code 600 to
     * onActivityResult, which answers the stored file callback.
     */
    final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i,"File Browser"), 600);
    }
    /**
     * File choices (600, 601) answer the stored file callbacks. Every result is also forwarded to
     * the JS API dispatcher, which sorts them by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600 || requestCode == 601) {
            // A cancelled or failed choice, or an Intent without data, is passed on as null.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
            if (filePathCallbackLollipop != null) {
                // The array form wraps a single chosen Uri; null stays null.
                filePathCallbackLollipop.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallbackLollipop = null;
            }
        }
        if (webViewHelper != null) {
            webViewHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Tears down the web view together with the fragment's view.
            webView.destroyWebView();
        }
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
        if (webView != null) {
            // Calls both the widget's own pause method and the standard WebView onPause.
            webView.pauseWebView();
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment");
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The JS dispatcher also receives resume notifications.
        if (webViewHelper != null) {
            webViewHelper.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation tracing starts before super.onCreate and the NBS end call follows it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment");
    };
}
