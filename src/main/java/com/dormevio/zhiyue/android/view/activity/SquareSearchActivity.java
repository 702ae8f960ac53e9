/*
 * Runs the search entry page: it shows the stored search history, a grid of hot words and a list
 * of keyword suggestions, and sends the chosen keyword to the result page. onCreate reads the
 * column id and hint from the intent, binds the views and adapters, then fills the history from
 * SearchHistoryStore and starts HotKeyLoadTask. Typing in the box goes through SearchTextWatcher
 * and scheduleTips, which posts a TipsRunnable after 200 ms; requestSearchTips then asks
 * ZhiyueModel for suggestions. Every path to a search ends in startSearch, which saves the
 * keyword, opens SquareSearchResultActivity and closes this page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.a.a.BGAOnRVItemClickListener;
import cn.bingoogolapple.a.a.BGARecyclerViewAdapter;
import cn.bingoogolapple.a.a.BGARecyclerViewHolder;
import cn.bingoogolapple.a.a.BGAViewHolderHelper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.storage.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.storage.entity.SearchHistoryEntry;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AllGridView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
@NBSInstrumented
public class SquareSearchActivity extends FrameActivity implements View.OnClickListener, BGAOnRVItemClickListener {
    /**
     * Intent key for the column id; start, startWithHint and onCreate all use this same key.
     */
    static String clipIdExtra = "clip_id";
    /**
     * Intent key for the hint text, which is set only by startWithHint.
     */
    static String clipHintExtra = "CLIP_HINT";

    /**
     * Number of history rows shown while the list is collapsed; refreshHistory shows a show-all
     * button when there are more rows than this.
     */
    private final int MAX_HISTORY_FOR_SHOW = 4;
    // 是否展示全部历史记录
    private boolean showAllHistory = false;

    /**
     * Stays null when initLocation returns early for lack of permission, so onDestroy checks it
     * before stopping.
     */
    private LocationHelper locationHelper;
    // ui
    TextView searchButton;
    EditText searchEdit;
    ImageView deleteButton;
    AllGridView hotGrid;

    // 热门搜索布局
    LinearLayout hotLayout;
    // 历史搜索布局
    private LinearLayout historyLayout;
    // 移除全部历史按钮
    private TextView clearHistoryButton;
    // 显示全部历史按钮
    private TextView showAllHistoryButton;
    private ListView historyList;
    private TextView backButton;
    LinearLayout historyRootLayout;
    LinearLayout hotkeyRootLayout;
    private RecyclerView hotkeyRecycler;
    // data
    HistoryAdapter historyAdapter;
    HotWordAdapter hotWordAdapter;
    HotkeyListAdapter hotkeyAdapter;

    // 搜索针对的栏目
    String clipId = "";
    private String clipHint = "";
    /**
     * Both stay null until scheduleTips first runs; onDestroy removes the pending post only when
     * both are set.
     */
    Handler handler = null;
    Runnable runnable = null;
    /**
     * Read by HotkeyListAdapter.fillData to highlight matches; while it is blank, rows are shown
     * without highlighting.
     */
    String searchKeyword = "";

    ZhiyueModel zhiyueModel;
    // 搜索记录
    SearchHistoryStore historyStore;

    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before refreshHistory and before the hint is set, because it binds
        // historyLayout, searchEdit and the buttons and creates historyAdapter, all of which those
        // steps use.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        clipId = getIntent().getStringExtra(clipIdExtra);
        clipHint = getIntent().getStringExtra(clipHintExtra);
        historyStore = new SearchHistoryStore(this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initLocation();
        initViews();
        refreshHistory();
        loadHotKeys();

        // 显示提示词
        if (StringUtils.isNotBlank(clipHint)) {
            searchEdit.setHint(clipHint);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 刷新历史记录
     */
    final void refreshHistory() {
        // For example, with 6 stored entries and showAllHistory false, the first 4 entries in
        // store order are shown, show-all is visible and clear is hidden; after show-all is
        // tapped, all 6 are shown, clear becomes visible and show-all is hidden. With 3 entries,
        // all 3 are shown and both buttons are hidden.
        List<SearchHistoryEntry> history = historyStore.getAll();
        int total = history.size();

        if (total > 0) {
            // 展示的最近搜索记录不能超过4条，超过4条要提供显示更多按钮
            historyLayout.setVisibility(View.VISIBLE);
            // showAllHistory only ever changes from false to true, so after the user expands the
            // list once it stays expanded for the life of the page.
            if (!showAllHistory && total > MAX_HISTORY_FOR_SHOW) {
                List<SearchHistoryEntry> short_history = new ArrayList<>();
                // The loop copies just the first four entries and leaves the store's list
                // untouched.
                for (int i = 0; i < MAX_HISTORY_FOR_SHOW; i++) {
                    short_history.add(i, history.get(i));
                }
                historyAdapter.setData(short_history);
                clearHistoryButton.setVisibility(View.GONE);
                showAllHistoryButton.setVisibility(View.VISIBLE);
            } else {
                // 展示最近所有历史记录
                historyAdapter.setData(history);
                if (total <= MAX_HISTORY_FOR_SHOW) {
                    clearHistoryButton.setVisibility(View.GONE);
                } else {
                    clearHistoryButton.setVisibility(View.VISIBLE);
                }
                showAllHistoryButton.setVisibility(View.GONE);
            }
        } else {
            // An empty store hides the whole history block instead of showing an empty list.
            historyAdapter.clearData();
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void loadHotKeys() {
        // The task and its callback both get this activity; the callback is what receives the
        // loaded keywords.
        new HotKeyLoadTask(this).setCallback(new HotKeyLoadCallback(this)).execute(new Void[0]);
    }

    private void initViews() {
        bindViews();

        // 一开始隐藏热门搜索词
        hotLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        // The touch listener is attached to the root layout, so it sees touches anywhere on the
        // page outside child views that handle them.
        this.findViewById(R.id.ll_as_main).setOnTouchListener(new HideKeyboardTouchListener(this));

        clearHistoryButton.setOnClickListener(this);
        showAllHistoryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);


        // Each adapter is created only when the field is still null, so an adapter that already
        // exists is reused.
        if (hotWordAdapter == null)
            hotWordAdapter = new HotWordAdapter();

        hotGrid.setAdapter(hotWordAdapter);
        hotGrid.setOnItemClickListener(new HotWordItemClickListener(this));


        if (historyAdapter == null)
            historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);

        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        // 设置文本监听器
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));


        // The suggestion list lays out vertically. This page receives its item clicks through
        // onRVItemClick, while each row's own click is set in fillData.
        hotkeyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hotkeyAdapter = new HotkeyListAdapter(hotkeyRecycler, R.layout.activity_search_hotkey_list_item);
        hotkeyAdapter.setOnRVItemClickListener(this);
        hotkeyRecycler.setAdapter(hotkeyAdapter);

    }


    /**
     * 开始搜索
     *
     * @param keyword 关键字
     */
    final void startSearch(String keyword) {
        // 记录历史搜索记录
        historyStore.add(new SearchHistoryEntry(keyword, "" + System.currentTimeMillis()));
        // The keyword is stored with the current time in milliseconds as a string, then passed on
        // with clipId. A blank keyword with no hint is still recorded and searched.
        SquareSearchResultActivity.start(SquareSearchActivity.this, keyword, clipId);
        // finish() also calls overridePendingTransition(0, 0). The call that follows comes later,
        // so its slide animation replaces that one.
        finish();
        // 设置跳转效果
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * From API level 23 (M) on, either coarse or fine location permission is enough to continue;
     * apps targeting lower levels always start locating.
     */
    private void initLocation() {
        // 未获得任何定位权限时不定位
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && !XXPermissions.isGranted(SquareSearchActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) && !XXPermissions.isGranted(SquareSearchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (locationHelper == null)
            locationHelper = new LocationHelper(getActivity());
        locationHelper.setCallback(new LocationCallback(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops location updates so the callback is not called after the page is gone, and drops
        // the helper.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
        // Removes a tips post that has not run yet, so TipsRunnable does not fire against a
        // destroyed page.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 安排执行搜索提示词动作
     */
    final void scheduleTips() {
        // Only one post is made while handler and runnable are set, so typing several characters
        // within 200 ms does not queue several requests.
        if (handler == null && runnable == null) {
            handler = new Handler();
            runnable = new TipsRunnable(this);
            //200 毫秒之后执行
            handler.postDelayed(runnable, 200);
        }

    }

    /**
     * 请求搜索提示词
     */
    final void requestSearchTips() {
        // The text is read when the runnable fires, not when it was scheduled, so it is the latest
        // input. Blank input sends no request, and the callback is given the exact text that was
        // sent.
        final String text = searchEdit.getText().toString();
        if (!StringUtils.isNotBlank(text))
            return;
        ZhiyueApplication.getInstance().getModel().searchTipsKey(SquareSearchActivity.this.getActivity(), text, clipId, new TipsCallback(SquareSearchActivity.this, text));
    }

    private void bindViews() {
        // Every view bound here must exist in activity_search, or the later setVisibility and
        // setOnClickListener calls throw.
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
        historyLayout = (LinearLayout) findViewById(R.id.ll_as_history);
        hotGrid = (AllGridView) findViewById(R.id.gv_hot);
        clearHistoryButton = (TextView) findViewById(R.id.tv_clear);
        showAllHistoryButton = (TextView) findViewById(R.id.tv_show_all_history);
        historyList = (ListView) findViewById(R.id.lv_history);
        backButton = (TextView) findViewById(R.id.btn_back);
        historyRootLayout = (LinearLayout) findViewById(R.id.ll_as_history_root);
        hotkeyRootLayout = (LinearLayout) findViewById(R.id.ll_as_hotkey_root);
        hotkeyRecycler = (RecyclerView) findViewById(R.id.rv_as_hotkey);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_search:
                // If the trimmed box is blank and a hint was passed in, the hint is searched; for
                // example, an empty box with hint "news" searches "news".
                String key = searchEdit.getText().toString().trim();
                // 输入框为空且有提示词时，搜索提示词
                if (StringUtils.isBlank(key) && StringUtils.isNotBlank(clipHint))
                    startSearch(clipHint);
                else
                    startSearch(key);
                break;
            case R.id.iv_delete:
                searchEdit.setText("");
                break;
            case R.id.tv_clear:
                // 移除全部搜索记录
                historyStore.clear();
                refreshHistory();
                break;
            case R.id.tv_show_all_history:
                // 显示所有历史记录
                showAllHistory = true;
                refreshHistory();
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the search page with no hint, so the blank-box fallback in onClick is not used.
     */
    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        intent.putExtra(clipIdExtra, clipId);
        activity.startActivity(intent);
    }

    public static void startWithHint(Activity activity, String clipId, String clipHint) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        intent.putExtra(clipIdExtra, clipId);
        intent.putExtra(clipHintExtra, clipHint);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation for every finish, including the back button.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    public class HotkeyListAdapter extends BGARecyclerViewAdapter<String> {

        HotkeyListAdapter(RecyclerView parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The viewType value is used directly as the layout resource id to inflate.
            View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
            return new HotkeyViewHolder(this, view);
        }

        @Override
        protected void fillData(BGAViewHolderHelper holder, int position, String model) {
            if (model != null) {
                HotkeyViewHolder hotkeyViewHolder = (HotkeyViewHolder) holder.getViewHolder();
                // 高亮显示其中匹配的搜索关键词
                String target = TextUtils.htmlEncode(model);
                if (StringUtils.isNotBlank(model) && StringUtils.isNotBlank(searchKeyword)) {
                    String lowerModel = model.toLowerCase();
                    String keyword = searchKeyword.toLowerCase();
                    // The match ignores case but the text is cut from the original string. For
                    // example, with model "Weather Today" and keyword "wea", index is 0 and
                    // wordLen is 3, giving a colored "Wea" followed by "ther Today". Only the
                    // first match is colored.
                    int index = lowerModel.indexOf(keyword);
                    int wordLen = keyword.length();
                    if (index >= 0)
                        target = TextUtils.htmlEncode(model.substring(0, index)) + "<font color='#1F6EFF'>" + TextUtils.htmlEncode(model.substring(index, index + wordLen)) + "</font>" + TextUtils.htmlEncode(model.substring(index + wordLen));
                }
                hotkeyViewHolder.keywordText.setText(Html.fromHtml(target));
                // A new listener is set on every bind because view holders are reused for other
                // positions.
                hotkeyViewHolder.itemView.setOnClickListener(new KeywordClickListener(this, model));
            }
        }

        public class HotkeyViewHolder extends BGARecyclerViewHolder {
            TextView keywordText;

            HotkeyViewHolder(BGARecyclerViewAdapter adapter, View itemView) {
                super(adapter, itemView);
                keywordText = (TextView) itemView.findViewById(R.id.tv_ashli_hotkey);
            }
        }
    }

    // 热门搜索key的Adapter
    class HotWordAdapter extends BaseAdapter {
        private List<String> list = new ArrayList<>();

        public void setData(List<String> newList) {
            list = newList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // 热门搜索词最多显示10个
            int size = list.size();
            // The grid shows at most 10 words: 15 words give a count of 10, and 7 give 7.
            return size > 10 ? 10 : size;
        }

        public String getKeyword(int position) {
            return list.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getKeyword(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused.
            convertView = View.inflate(SquareSearchActivity.this, R.layout.search_hot_item_new, null);
            String keyword = list.get(position);

            TextView tv = (TextView) convertView.findViewById(R.id.tv_hot_search);
            tv.setText(keyword);

            return convertView;
        }
    }

    // 历史搜索记录的Adapter
    class HistoryAdapter extends BaseAdapter {
        /**
         * The 20 is only the starting capacity; setData replaces the list with the one passed in.
         */
        private List<SearchHistoryEntry> list = new ArrayList<>(20);

        public void setData(List<SearchHistoryEntry> newList) {
            list = newList;
            notifyDataSetChanged();
        }

        public void clearData() {
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return list.size();
        }

        public String getWord2(int position) {
            return list.get(position).getWord();
        }

        @Override
        public Object getItem(int position) {
            return getWord2(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are reused, so both listeners are set again on every call to follow the keyword
            // now at this position.
            if (convertView == null)
                convertView = View.inflate(SquareSearchActivity.this, R.layout.search_history_list_item_new, null);
            TextView keywordText = (TextView) convertView.findViewById(R.id.text_search_keyword);
            View deleteView = convertView.findViewById(R.id.btn_delete);

            String keyword = list.get(position).getWord();

            keywordText.setText(keyword);

            deleteView.setOnClickListener(new HistoryDeleteListener(SquareSearchActivity.this, keyword));
            convertView.setOnClickListener(new HistoryItemClickListener(SquareSearchActivity.this, keyword));
            return convertView;
        }

    }

    /**
     * 重写父类方法，设置沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        // On devices without dark status-bar font support, the bar is not set up and immersionBar
        // is left as it was.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.iOS7_l__district)
                .statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
