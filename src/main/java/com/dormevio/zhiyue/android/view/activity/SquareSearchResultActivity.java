/*
 * Shows the results of a search in a JsWebView and lets the user search again from the same page.
 * onCreate reads the keyword and the column id from the intent, and initViews wires the buttons,
 * the edit box and the web view clients to listener classes that each get this activity. When a
 * keyword was passed in, it is put in the box and the search button is clicked in code, so the
 * first search runs at once. getUrl builds either a column search address or a global one from
 * clipId. The back key moves back through the web view's history before it closes the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.storage.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 搜索结果页
 */
@NBSInstrumented
public class SquareSearchResultActivity extends SearchResultActivity {
    /**
     * These intent keys are read only by this class. Its column key, "clipId", is a different
     * string from the one the search entry page uses.
     */
    static String WORD = "word";
    static String clipIdExtra = "clipId";

    /**
     * Read once when the class loads and shared by all instances, for app id, user id and display
     * metrics.
     */
    static ZhiyueApplication app = ZhiyueApplication.getInstance();

    JsWebView webView;
    private String word;
    SearchHistoryStore historyStore;
    // 搜索针对的栏目
    private String clipId;
    private String url;
    boolean pageLoaded = false;

    /**
     * For example, with clipId "12" the result is the plugins URL +
     * "/search/columnIndex?partnerId=<appId>&userId=<userId>&clipId=12". A blank clipId gives
     * "/search/searchIndex" with no clipId parameter. The result is also kept in the url field.
     */
    public String getUrl() {
        if (StringUtils.isNotBlank(clipId)) {
            url = new String(ImageUrlBuilder.getPluginsUrl() + "/search/columnIndex?partnerId=" + app.getAppId());
            url += "&userId=" + app.getModel().getUserId();

            url += "&clipId=" + clipId;
        } else {
            url = new String(ImageUrlBuilder.getPluginsUrl() + "/search/searchIndex?partnerId=" + app.getAppId());
            url += "&userId=" + app.getModel().getUserId();
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_search_result);
        // The intent is read before initViews because initViews uses word to decide whether to
        // start a search right away.
        word = this.getIntent().getStringExtra(WORD);
        clipId = this.getIntent().getStringExtra(clipIdExtra);
        historyStore = new SearchHistoryStore(this);

        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        TextView searchBtn = (TextView) findViewById(R.id.tv_search);
        EditText editText = (EditText) findViewById(R.id.et_search);
        ImageView ivDelete = (ImageView) findViewById(R.id.iv_delete);
        findViewById(R.id.btn_back).setOnClickListener(new ResultBackClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new ResultCancelClickListener(this));
        ivDelete.setOnClickListener(new ResultClearClickListener(this, editText));

        final View dialog = findViewById(R.id.gif);

        webView = (JsWebView) findViewById(R.id.wv);
        DisplayMetrics dm = app.getDisplayMetrics();
        // The web view is made as wide as the screen in pixels.
        webView.getLayoutParams().width = dm.widthPixels;
        webView.setWebChromeClient(new ResultChromeClient(this, dialog));
        webView.setWebViewClient(new ResultWebViewClient(this));

        // The search listener and both web view clients are set before performClick, so the first
        // automatic search is handled by them and shown in the web view.
        searchBtn.setOnClickListener(new ResultSearchClickListener(this, editText, dialog));
        // 传递过来的关键词，直接搜索
        if (!TextUtils.isEmpty(word)) {
            // The key listener and the text watcher are added after this setText, so filling in
            // the passed keyword does not trigger ResultTextWatcher.
            editText.setText(word);
            searchBtn.performClick();
        }

        //  设置键盘监听器
        editText.setOnKeyListener(new ResultKeyListener(this, searchBtn, editText));

        editText.addTextChangedListener(new ResultTextWatcher(this, ivDelete));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        // Back is always consumed here and never reaches super: it goes back one web page if the
        // web view can, and otherwise closes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Activity activity, String word, String clipId) {
        Intent intent = new Intent(activity, SquareSearchResultActivity.class);
        intent.putExtra(WORD, word);
        intent.putExtra(clipIdExtra, clipId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; webView is assumed to be set, since initViews always assigns
        // it in onCreate.
        webView.destroy();
    }

    /**
     * 重写父类方法，设置沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.iOS7_l__district)
                .statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED).init();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
