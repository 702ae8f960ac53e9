/*
 * Builds the tickets tab inside rootView on its first setup: a title line and a list whose rows
 * show ticket titles. Each setup then loads the channel's first page of tickets in the background
 * and replaces both the tickets list and the adapter rows. The two stay in the same order, so a
 * tapped row's position finds its ticket and opens its details.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketItemsNewBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers (tickets) tab of the bottom navigation: the open offers of channel channelId under
 * the tab's title; a tap opens the offer.
 */
public class TicketListController extends ActivityPageBase {
    static final int PAGE_SIZE = 20;

    final String title;
    final int channelId;
    /**
     * Loaded tickets in row order; the adapter holds only their titles.
     */
    final List<VoTicket> tickets = new ArrayList<VoTicket>();
    ArrayAdapter<String> adapter;

    public TicketListController(Activity activity, View rootView, String title, int channelId) {
        super(activity, rootView);
        this.title = title;
        this.channelId = channelId;
    }

    @Override
    public boolean setupPage(Bundle savedInstanceState, Object extra) {
        if (!super.setupPage(savedInstanceState, extra)) {
            return false;
        }
        // The adapter guard keeps later setups from adding a second copy of the content. A root
        // that is not a ViewGroup gets no views, though tickets still load.
        if (rootView instanceof ViewGroup && adapter == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(activity);
            titleView.setText(title == null ? "" : title);
            content.addView(titleView);
            ListView list = new ListView(activity);
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opened with show mode 0, so as a full page and not a popup, and with an
                    // empty pid.
                    TicketDetailsActivity.start(activity, tickets.get(position).getTicketId(), 0, "");
                }
            });
            content.addView(list);
            ((ViewGroup) rootView).addView(content);
        }
        loadTickets();
        return true;
    }

    void loadTickets() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<TicketItemsNewBvo>() {
            @Override
            public TicketItemsNewBvo run() throws Exception {
                // Asks for page "1" with PAGE_SIZE, that is 20, items.
                return model.zhiyueApi.ticketItemsNew(String.valueOf(channelId), "1", PAGE_SIZE, 0, 0, null);
            }
        }, new AsyncQueryTask.ActionCallback<TicketItemsNewBvo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, TicketItemsNewBvo page, int count) {
                // A failed load keeps whatever list was shown before.
                if (e != null || page == null) {
                    showMessage("获取失败");
                    return;
                }
                // The old tickets are dropped before the new ones are added, so each load replaces
                // the list rather than appending; a page with no items leaves it empty.
                tickets.clear();
                if (page.getItems() != null) {
                    tickets.addAll(page.getItems());
                }
                if (adapter != null) {
                    adapter.clear();
                    for (VoTicket ticket : tickets) {
                        adapter.add(ticket.getTitle());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
