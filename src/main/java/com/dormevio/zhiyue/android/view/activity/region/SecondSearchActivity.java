/*
 * Search screen that lists stored search history, starts a hot-keywords task and, when permission
 * allows, a location request. onCreate opens the history store, starts location, binds views and
 * listeners, then starts the keyword task. onResume reloads history from the store each time the
 * screen returns. The clear control empties both the store and the adapter, while back and search
 * both close the screen. openGoodsList opens the goods list only when the launching intent carried
 * an origin tag.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.dormevio.zhiyue.android.db.dao.SearchHistoryStore2;
import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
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
public class SecondSearchActivity extends FrameActivity implements View.OnClickListener {

    private RelativeLayout searchContainer;
    private TextView searchButton;
    private TextView clearButton;
    private ListView historyList;
    private ImageView backButton;
    ZhiyueModel zhiyueModel;
    private LocationHelper locationManager;
    EditText searchInput;
    SearchHistoryStore2 historyStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_second);
        // Created here, before onResume, which reads it each time the screen is shown.
        historyStore = new SearchHistoryStore2(this);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        requestLocation();
        // initViews must run before onResume, because onResume uses the emptyView and
        // historyAdapter that it sets up.
        initViews();
        loadHistory();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // History is read again on every resume, so the list matches the store each time the
        // screen returns. An empty list shows the no-history view, and any entries hide it.
        List<SearchHistoryItem> list = historyStore.getAll();
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        historyAdapter.setData(list);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadHistory() {
        // Despite its name, this starts the hot keywords task with a HotWordsCallback; stored
        // history is loaded in onResume instead.
        new HotKeywordsTask(this).setCallback(new HotWordsCallback(this)).execute(new Void[0]);
    }

    private void initViews() {
        bindViews();
        // The hot keywords section starts hidden; hotLayout is package-visible, so other classes
        // in this package can change that.
        hotLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // An existing adapter is kept, so calling initViews again reuses it.
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter();
        }
        historyList.setAdapter(historyAdapter);
        // Item clicks and key presses go to separate listener classes, each given this activity.
        historyList.setOnItemClickListener(new SearchResultItemClickListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener2(this));
    }

    private void requestLocation() {
        // Only when targeting M or later can the XXPermissions.isGranted results stop location. If neither the coarse
        // nor the fine XXPermissions.isGranted call passes, nothing is started.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
        }
        // The helper is created once and reused; a new LocationUpdateListener is installed on each
        // call.
        if (locationManager == null) {
            locationManager = new LocationHelper(getActivity());
        }
        locationManager.setLocationCallback(new LocationUpdateListener(this));
        locationManager.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper and clears it, so no updates continue after the screen is
        // gone.
        if (locationManager != null) {
            locationManager.release();
            locationManager = null;
        }
    }

    private void bindViews() {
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
        // Back and search both simply finish the screen in this handler.
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_clear:
                // Clears the stored history and the adapter's list, then shows the empty view at
                // once without reading the store again.
                historyStore.clear();
                historyAdapter.clearData();
                emptyView.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_search:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void launch(Context context, String originTag){
        Intent intent = new Intent(context, SecondSearchActivity.class);
        // The origin tag is stored under clip_id, which openGoodsList reads back.
        intent.putExtra("clip_id", originTag);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        // No extras are added here, so openGoodsList does nothing on screens started this way.
        activity.startActivityForResult(new Intent(activity, SecondSearchActivity.class), requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    LinearLayout hotLayout;
    private AllGridView hotGrid;
    HistoryAdapter historyAdapter;
    private TextView emptyView;

    class HistoryAdapter extends BaseAdapter {
        /**
         * Starts empty with room for 20 entries; setData replaces this reference rather than
         * copying into it.
         */
        private List<SearchHistoryItem> list = new ArrayList<SearchHistoryItem>(20);

        public void setData(List<SearchHistoryItem> aList) {
            this.list = aList;
            notifyDataSetChanged();
        }

        public void clearData() {
            // Clears whichever list setData last supplied, in place, then redraws.
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return getWordAt(position);
        }

        public String getWordAt(int pos) {
            return list.get(pos).getWord();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows are reused when Android passes a convertView; the row layout's root must be a
            // TextView for the cast below.
            if (convertView == null) {
                view = View.inflate(SecondSearchActivity.this, R.layout.search_history_item, null);
            }
            String str = list.get(position).getWord();

            TextView txt = (TextView) view;
            txt.setText(str);
            return txt;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    final void openGoodsList(String keyword) {
        String originTag = getIntent().getStringExtra("clip_id");
        // Without a non-blank clip_id extra, nothing opens. Otherwise the goods list opens with an
        // empty string argument, the service_all label and the keyword.
        if(StringUtils.isNotBlank(originTag)) {
            SecondGoodsListActivity.launch(getActivity(), originTag, "", getString(R.string.service_all), keyword);
        }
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
