/*
 * Item binder for DiscoverGroupNewActivity's group list. It finds the group's index in the
 * activity's dataList, treats indices below myGroupCount as the user's own groups and the rest as
 * recommended, and sets the row's title, texts, icon and click handlers from that. Own groups open
 * group chat from the whole row, and recommended ones are joined through the more area.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a group row. The user's own groups (the first myGroupCount rows) open their chat; the
 * recommended ones offer joining. The first row of each section carries its section title.
 */
class ResumeCreateClickListener implements GenericListController.ItemBinder<Object> {
    final DiscoverGroupNewActivity activity;

    ResumeCreateClickListener(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, Object data, GenericListController.ItemPosition position) {
        // Rows whose data is not a group, or whose view lacks a GroupNewViewHolder tag, are left
        // untouched.
        if (!(data instanceof GroupMeta) || !(view.getTag() instanceof DiscoverGroupNewActivity.GroupNewViewHolder)) {
            return;
        }
        final GroupMeta group = (GroupMeta) data;
        DiscoverGroupNewActivity.GroupNewViewHolder holder = (DiscoverGroupNewActivity.GroupNewViewHolder) view.getTag();
        // indexOf finds the first equal element and gives -1 when dataList is null or lacks the
        // group, so such a row counts as recommended and shows no title. For example, with
        // myGroupCount 2, indices 0 and 2 show a title and indices 1 and 3 do not.
        int index = activity.dataList == null ? -1 : activity.dataList.indexOf(group);
        boolean own = index >= 0 && index < activity.myGroupCount;
        boolean sectionStart = index == 0 || index == activity.myGroupCount;
        holder.title.setVisibility(sectionStart ? View.VISIBLE : View.GONE);
        holder.title.setText(own ? R.string.my_group : R.string.recommend_group);
        holder.subtitle.setText(group.getName());
        holder.description.setText(group.getDesc());
        ImageLoader.getInstance().display(group.getImageId(), holder.icon);
        holder.arrow.setVisibility(own ? View.VISIBLE : View.GONE);
        holder.moreArea.setVisibility(own ? View.GONE : View.VISIBLE);
        if (own) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChattingLauncher.startGroupChatting(activity, group.getName(), group.getId());
                }
            });
            // Recycled rows keep their old listeners, so each branch clears the listener it does
            // not use.
            holder.moreArea.setOnClickListener(null);
        } else {
            holder.rootView.setOnClickListener(null);
            holder.moreArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.joinGroup(group);
                }
            });
        }
    }
}
