/*
 * onCreate builds a CarpoolRecommendAdapter over the LoadMoreListView, parses the two JSON string
 * extras that start() put in, and hands the adapter the article list, if any. The adapter is then
 * told there is no more data. The close button and row handling go to separate listener and
 * handler objects, each given this activity.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The trips matching a carpool just published. The trips and the carpool information come as
 * JSON extras; the list is complete, so nothing more loads.
 */
public class CarpoolRecommendActivity extends FrameActivity {
    /**
     * start() and onCreate must use these same keys; a key mismatch reads back null, which
     * onCreate treats as no data.
     */
    static final String EXTRA_DATA = "pressData";
    static final String EXTRA_INFO = "pressInfo";

    /**
     * Both values are JSON strings; either may be null or blank, which onCreate treats as absent
     * rather than as an error.
     */
    public static void start(Activity activity, String pressData, String pressInfo) {
        Intent intent = new Intent(activity, CarpoolRecommendActivity.class);
        intent.putExtra(EXTRA_DATA, pressData);
        intent.putExtra(EXTRA_INFO, pressInfo);
        activity.startActivity(intent);
    }

    CarpoolRecommendAdapter adapter;
    /**
     * Stays null when the info extra is blank or fails to parse.
     */
    PcInfoBean carpoolInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_recommend);
        findViewById(R.id.iv_carpool_recommend_close).setOnClickListener(new CarpoolRecommendCloseListener(this));
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_carpool_recommend);
        // The header view is passed as null, so the list holds only trip rows; item and list
        // events go to the two objects given this activity.
        adapter = new CarpoolRecommendAdapter(this, this, listView, null, new CarpoolRecommendItemHandler(this),
                new CarpoolRecommendListCallback(this));
        // One try covers both parses: if the info JSON throws, the trips are not read either and
        // the list stays empty.
        try {
            String info = getIntent().getStringExtra(EXTRA_INFO);
            if (StringUtils.isNotBlank(info)) {
                carpoolInfo = JsonParser.fromJson(info, PcInfoBean.class);
            }
            String data = getIntent().getStringExtra(EXTRA_DATA);
            // A blank or missing extra yields null without calling the parser.
            MixFeedListBvo trips = StringUtils.isBlank(data) ? null : JsonParser.fromJson(data, MixFeedListBvo.class);
            // Both the list object and its data part are checked, since either may be absent from
            // the JSON.
            if (trips != null && trips.getData() != null) {
                adapter.setData(trips.getData().getArticles());
            }
        } catch (Exception e) {
            // Errors are only logged; the screen still opens with whatever was parsed before the
            // failure.
            Logger.e("CarpoolRecommendActivity", "read trips error", e);
        }
        // Runs after the try in every case, including errors and an empty list, so the adapter is
        // told there are no further pages whether or not trips were loaded.
        adapter.setNoMoreData();
    }
}
