/*
 * GenericListController subclass that builds each row's GroupNewViewHolder. It looks up every
 * child view once, when the holder is made, so binding code can fill rows through the holder's
 * fields without searching the view again.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * The group list's controller: each row (discovery_group_item) gets a GroupNewViewHolder.
 */
class ConfirmOkClickListener extends GenericListController<Object> {
    final DiscoverGroupNewActivity activity;

    /**
     * All arguments but the activity pass straight to the parent in the same order; the activity
     * is kept only to create the inner-class holders.
     */
    ConfirmOkClickListener(DiscoverGroupNewActivity activity, Activity context, int layoutRes, View headView,
                           View footerView, ListView listView, GenericListController.ItemBinder binder) {
        super(context, layoutRes, headView, footerView, listView, binder);
        this.activity = activity;
    }

    @Override
    public GenericListController.ViewHolder newViewHolder(View view) {
        // GroupNewViewHolder is an inner class of the activity, so it is created on that instance.
        DiscoverGroupNewActivity.GroupNewViewHolder holder = activity.new GroupNewViewHolder();
        // Keeps the whole row, next to its looked-up children.
        holder.rootView = view;
        // Any id missing from the row layout makes findViewById return null, leaving that field
        // null.
        holder.title = (TextView) view.findViewById(R.id.tv_group_title);
        holder.container = (LinearLayout) view.findViewById(R.id.ll_group_container);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_group_subtitle);
        holder.description = (TextView) view.findViewById(R.id.tv_group_desc);
        holder.badge = (TextView) view.findViewById(R.id.tv_group_badge);
        holder.icon = (ImageView) view.findViewById(R.id.iv_group_icon);
        holder.arrow = (ImageView) view.findViewById(R.id.iv_group_arrow);
        holder.divider = view.findViewById(R.id.v_group_divider);
        // moreArea holds the view whose id is tv_group_join.
        holder.moreArea = view.findViewById(R.id.tv_group_join);
        return holder;
    }
}
