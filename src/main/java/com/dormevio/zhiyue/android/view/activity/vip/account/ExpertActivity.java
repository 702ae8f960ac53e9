/*
 * Shows a single, unpaged list of experts, fetched once when the screen is created. onCreate wires
 * the views and the adapter before load runs, because the callback writes into them. load shows
 * the progress view. The response then either hands a non-empty list to the adapter, or shows the
 * empty view, with a failure notice on error.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.adapter.ExpertsAdapter;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.util.List;

/**
 * The local experts ("达人") of the app: avatar, name and skill, with a button to chat (ExpertsAdapter).
 */
public class ExpertActivity extends FrameActivity {
    RecyclerView listView;
    ExpertsAdapter adapter;
    View progressView;
    View emptyView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExpertActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        ((TextView) findViewById(R.id.header_title)).setText("达人");
        progressView = findViewById(R.id.header_progress);
        emptyView = findViewById(R.id.tv_expert_empty);
        listView = (RecyclerView) findViewById(R.id.rv_expert);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the RecyclerView and the row layout. Its rows are filled only through
        // setData in showExperts.
        adapter = new ExpertsAdapter(listView, R.layout.item_expert);
        listView.setAdapter(adapter);
        load();
    }

    void load() {
        progressView.setVisibility(View.VISIBLE);
        // The request runs asynchronously. ExpertsCallback is the only path that hides the
        // progress view again.
        ZhiyueApplication.getInstance().getModel().searchExpert(this, "", "", "", new ExpertsCallback());
    }

    void showExperts(List<ExpertsMetaMainImp> experts) {
        progressView.setVisibility(View.GONE);
        // A null or empty list shows the empty view and returns before setData, so the adapter
        // keeps whatever rows it already held.
        if (experts == null || experts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setData(experts);
    }

    class ExpertsCallback extends CallbackOk<ExpertsMetaMainImp> {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(HttpInfo response) throws java.io.IOException {
            super.onResponse(response);
            // A response that arrives after the screen started finishing is dropped, so the views
            // of a closing activity are never touched.
            if (isFinishing()) {
                return;
            }
            // Success alone is not enough: the parsed data must also be a List, otherwise the
            // failure branch runs.
            if (response != null && response.isSuccessful() && response.getData() instanceof List) {
                showExperts((List<ExpertsMetaMainImp>) response.getData());
            } else {
                progressView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                notice("加载失败");
            }
        }

        /**
         * Together with parserResultListOrMap, this names the element type and the List container
         * for the response data. That matches the instanceof List check in onResponse.
         */
        @Override
        public Class<ExpertsMetaMainImp> parserResultBean() {
            return ExpertsMetaMainImp.class;
        }

        @Override
        public Class parserResultListOrMap() {
            return List.class;
        }
    }
}
