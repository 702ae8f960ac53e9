/*
 * Builds the holders for the discovery list's rows. The generic list controller inflates each row
 * and asks newViewHolder for a holder. Each holder is created as an inner instance of the owning
 * discovery activity and keeps the row's section title and the container that takes the section's
 * items.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * The discovery list's controller: each row (discovery_discovery_item) gets a DiscoverViewHolder.
 */
class DiscoverListController extends GenericListController<Object> {
    /**
     * The owning screen, needed as the enclosing instance of every holder this controller creates.
     */
    final DiscoverDiscoverActivity activity;

    DiscoverListController(DiscoverDiscoverActivity activity, Activity context, int layoutRes, View headView,
                           View footerView, ListView listView, GenericListController.ItemBinder binder) {
        super(context, layoutRes, headView, footerView, listView, binder);
        this.activity = activity;
    }

    @Override
    public GenericListController.ViewHolder newViewHolder(View view) {
        // The holder is an inner class, so it is created through the activity, which becomes its
        // outer instance.
        DiscoverDiscoverActivity.DiscoverViewHolder holder = activity.new DiscoverViewHolder();
        holder.rootView = view;
        holder.title = (TextView) view.findViewById(R.id.tv_discovery_section_title);
        holder.container = (LinearLayout) view.findViewById(R.id.ll_discovery_section_items);
        return holder;
    }
}
