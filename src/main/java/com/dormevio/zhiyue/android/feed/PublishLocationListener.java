/*
 * Shows a list of dating cards in the page's root view and opens a card's dialog on tap. setupPage
 * builds the ListView and its string adapter once, then asks the model for the dating feed on each
 * call. DatingFeedCallback replaces the shared items list with the response and refills the
 * adapter with one line per item, in the same order, so rows and items share indexes.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.widget.JiaoyouItemDialog;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The making-friends (交友) tab of the bottom navigation: the people who put up a dating card,
 * newest first, from after lastId (null: from the newest); a tap shows the card (JiaoyouItemDialog,
 * as a sub card when sub is set).
 */
public class PublishLocationListener extends ActivityPageBase {

    final String lastId;
    final boolean sub;
    final List<JiaoyouItemsBean> items = new ArrayList<JiaoyouItemsBean>();
    ArrayAdapter<String> adapter;

    public PublishLocationListener(Activity activity, View rootView, String lastId, boolean sub) {
        super(activity, rootView);
        this.lastId = lastId;
        this.sub = sub;
    }

    @Override
    public boolean setupPage(Bundle savedInstanceState, Object extra) {
        if (!super.setupPage(savedInstanceState, extra)) {
            return false;
        }
        // The list is built only on the first successful setup, and only when the root is a
        // ViewGroup; later calls skip this and just fetch again.
        if (adapter == null && rootView instanceof ViewGroup) {
            ListView list = new ListView(activity);
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes items directly, because the adapter lines were added from
                    // items in the same order.
                    new JiaoyouItemDialog(activity, items.get(position), sub).show();
                }
            });
            ((ViewGroup) rootView).addView(list);
        }
        // lastId is passed unchanged on every setup, so each call asks for the same slice of the
        // feed.
        ZhiyueApplication.getInstance().getModel().datingFeed(activity, lastId, new DatingFeedCallback());
        return true;
    }

    class DatingFeedCallback extends CallbackOk<JiaoyouItemsBean> {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(HttpInfo response) throws java.io.IOException {
            super.onResponse(response);
            if (response == null || !response.isSuccessful() || !(response.getData() instanceof List)) {
                notice("加载失败");
                return;
            }
            // A response replaces the previous items rather than adding to them.
            items.clear();
            items.addAll((List<JiaoyouItemsBean>) response.getData());
            if (adapter != null) {
                adapter.clear();
                for (JiaoyouItemsBean item : items) {
                    // A row is the name, then two spaces and the area when there is one: name "A"
                    // with area "B" gives "A  B", with no area just "A".
                    adapter.add(item.getName() + (item.getArea() == null ? "" : "  " + item.getArea()));
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * These two answers give the base callback the element class and the container class; List
         * here matches the instanceof List check in onResponse.
         */
        @Override
        public Class<JiaoyouItemsBean> parserResultBean() {
            return JiaoyouItemsBean.class;
        }

        @Override
        public Class parserResultListOrMap() {
            return List.class;
        }
    }
}
