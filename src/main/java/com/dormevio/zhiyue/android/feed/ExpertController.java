/*
 * A page controller that, on setup, builds a vertical layout inside the root view, holding an
 * optional title and a RecyclerView of experts. It then asks the app model for a page of experts.
 * ExpertsCallback parses the reply as a list of ExpertsMetaMainImp and hands it to the adapter, or
 * shows a failure notice. The adapter field also marks that the views were built, so later
 * setupPage calls only reload the data.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.adapter.ExpertsAdapter;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.util.List;

/**
 * The experts ("达人") tab of the bottom navigation: the app's experts, as ExpertActivity shows
 * them, in the tab's root view; showTitle puts a title above the list.
 */
public class ExpertController extends ActivityPageBase {
    /** How many experts a page asks for. */
    static final long PAGE_SIZE = 20;

    final boolean showTitle;
    ExpertsAdapter adapter;

    public ExpertController(Activity activity, View rootView, boolean showTitle) {
        super(activity, rootView);
        this.showTitle = showTitle;
    }

    @Override
    public boolean setupPage(Bundle savedInstanceState, Object extra) {
        // A false from the base setup stops here, before any view is built or any request is sent.
        if (!super.setupPage(savedInstanceState, extra)) {
            return false;
        }
        // Views are built only once, and only when the root can hold children. If the root is not
        // a ViewGroup, adapter stays null and every reply below is dropped.
        if (adapter == null && rootView instanceof ViewGroup) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            if (showTitle) {
                TextView title = new TextView(activity);
                title.setText("达人");
                content.addView(title);
            }
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new ExpertsAdapter(list, R.layout.item_expert);
            list.setAdapter(adapter);
            content.addView(list);
            ((ViewGroup) rootView).addView(content);
        }
        // Runs on each successful setup, even when the views already exist, so every setup
        // requests PAGE_SIZE (20) experts again, with an empty string as the third argument.
        ZhiyueApplication.getInstance().getModel().experts(activity, PAGE_SIZE, "", new ExpertsCallback());
        return true;
    }

    class ExpertsCallback extends CallbackOk<ExpertsMetaMainImp> {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(HttpInfo response) throws java.io.IOException {
            super.onResponse(response);
            // Success needs a non-null, successful response whose data is a List. Anything else
            // shows the notice instead.
            if (response != null && response.isSuccessful() && response.getData() instanceof List) {
                if (adapter != null) {
                    adapter.setData((List<ExpertsMetaMainImp>) response.getData());
                }
            } else {
                notice("加载失败");
            }
        }

        @Override
        public Class<ExpertsMetaMainImp> parserResultBean() {
            return ExpertsMetaMainImp.class;
        }

        /**
         * Together with parserResultBean, this asks for the result as a List of
         * ExpertsMetaMainImp, which matches the cast in onResponse.
         */
        @Override
        public Class parserResultListOrMap() {
            return List.class;
        }
    }
}
