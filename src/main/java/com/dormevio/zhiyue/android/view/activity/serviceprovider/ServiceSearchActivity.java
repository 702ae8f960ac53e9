/*
 * Runs the service search screen, which has a search box, a hot-keyword area and a list of stored
 * search history. onCreate opens the SearchHistoryStore, starts locating if a location permission
 * is already granted, wires the views and starts HotKeywordsLoader. onResume refreshes the history
 * list from the store each time the screen returns. Typing a search, tapping a history row and
 * receiving hot words are handled by separate listener and callback classes that receive this
 * activity. openAroundSearch hands a chosen tag to ServiceAroundActivity, and SearchHistoryAdapter
 * shows only the word of each stored item.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.storage.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AllGridView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ServiceSearchActivity extends FrameActivity implements View.OnClickListener {

    private RelativeLayout searchContainer;
    private TextView searchButton;
    EditText searchInput;
    private LocationHelper locationHelper;
    LinearLayout hotLayout;
    private AllGridView hotGrid;
    private TextView clearButton;
    private TextView emptyView;
    private ListView historyList;

    SearchHistoryAdapter historyAdapter;
    SearchHistoryStore historyStore;
    ZhiyueModel zhiyueModel;

    boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_second);
        // The store and model are set before the other steps. initViews runs here, ahead of
        // onResume, because onResume uses emptyView and historyAdapter.
        historyStore = new SearchHistoryStore(ServiceSearchActivity.this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Locating starts only if a location permission already exists; this screen never asks for
        // one.
        requestLocation();
        initViews();
        // hotLayout starts hidden in initViews, and nothing in this class shows it again.
        loadHotWords();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 搜索历史显示
        List<SearchHistoryItem> historyItems = historyStore.getAll();
        if (historyItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        historyAdapter.setData(historyItems);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadHotWords() {
        new HotKeywordsLoader(this)
                .setCallback(new SearchKeywordsCallback(this))
                .execute();
    }

    private void initViews() {
        findViews();
        hotLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The null check keeps a single adapter if initViews runs again.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
        }
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void requestLocation() {
        // Returns early only when neither coarse nor fine location is granted; either one is
        // enough to continue.
        if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION) && !com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        // SearchLocationListener receives this activity. The helper is stopped and dropped in
        // onDestroy.
        locationHelper.setCallback(new SearchLocationListener(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    private ImageView backButton;

    private void findViews() {
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
        hotGrid = (AllGridView) findViewById(R.id.gv_hot);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        emptyView = (TextView) findViewById(R.id.tv_nosearch);
        historyList = (ListView) findViewById(R.id.lv_history);
        backButton = (ImageView) findViewById(R.id.btn_back);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The search button closes the screen, just like the back button.
            case R.id.tv_search:
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_clear:
                // Clears the stored history first, then empties the list the adapter is showing.
                // The empty text is shown without reloading from the store.
                historyStore.clear();
                historyAdapter.clearData();
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceSearchActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the close plays no transition animation. It applies to
        // every finish, including the two buttons above.
        this.overridePendingTransition(0, 0);
    }


    /**
     * Starts ServiceAroundActivity with a null first argument, the tag and the fixed value 2.
     */
    final void openAroundSearch(String tag) {

        ServiceAroundActivity.start(getActivity(), null, tag, 2);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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

    class SearchHistoryAdapter extends BaseAdapter {
        /**
         * Starts empty with room for 20 entries, so getCount returns 0 before onResume supplies
         * data.
         */
        private List<SearchHistoryItem> list = new ArrayList<SearchHistoryItem>(20);

        @Override
        public Object getItem(int position) {
            // Returns the word string rather than the SearchHistoryItem, so code that reads
            // getItem gets text.
            return getWordAt(position);
        }

        public void setData(List<SearchHistoryItem> list) {
            // Keeps the caller's list rather than a copy, so clearData later empties that same
            // list object.
            this.list = list;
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

        public String getWordAt(int pos) {
            return list.get(pos).getWord();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows can be told apart only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The row layout's root must be a TextView
            // because of the cast below.
            if (convertView == null) {
                convertView = View.inflate(ServiceSearchActivity.this,
                        R.layout.search_history_item, null);
            }
            ((TextView) (convertView)).setText(list.get(position).getWord());
            return convertView;
        }
    }

}
