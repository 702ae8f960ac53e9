/*
 * Item binder for the discovery list: each bind empties the row's container and refills it with
 * one TextView per entry, inflated from discovery_entry. A GroupWithUsers row gets the find title,
 * its group first and then each member. Any other data gets the group title and, if it is a List,
 * one entry per element. addEntry keeps only GroupMeta and DiscoverUser entries, each with a click
 * that opens the matching chat through ChattingLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupWithUsers;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Binds a discovery row: a group with its members, or the section of all groups, listed by name.
 * A group entry opens its chat, a member entry a private chat with them.
 */
class DiscoverItemBinder implements GenericListController.ItemBinder<Object> {
    final DiscoverDiscoverActivity activity;
    final LayoutInflater inflater;

    DiscoverItemBinder(DiscoverDiscoverActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public void bind(View view, Object data, GenericListController.ItemPosition position) {
        // Rows without a DiscoverViewHolder tag are left as they are, not even cleared.
        if (!(view.getTag() instanceof DiscoverDiscoverActivity.DiscoverViewHolder)) {
            return;
        }
        DiscoverDiscoverActivity.DiscoverViewHolder holder = (DiscoverDiscoverActivity.DiscoverViewHolder) view.getTag();
        // A view bound before would otherwise keep its old entries as well as the new ones.
        holder.container.removeAllViews();
        if (data instanceof GroupWithUsers) {
            GroupWithUsers item = (GroupWithUsers) data;
            holder.title.setText(R.string.find);
            // The group is added before the members, so it comes first; a null group is skipped,
            // because null is not a GroupMeta.
            addEntry(holder, item.getGroup());
            if (item.getUsers() != null) {
                for (DiscoverUser user : item.getUsers()) {
                    addEntry(holder, user);
                }
            }
            // Returns so the title is not overwritten by the list branch below.
            return;
        }
        holder.title.setText(R.string.group);
        // Data that is neither a GroupWithUsers nor a List leaves the row with the group title and
        // an empty container.
        if (data instanceof List) {
            for (Object entry : (List<?>) data) {
                addEntry(holder, entry);
            }
        }
    }

    private void addEntry(DiscoverDiscoverActivity.DiscoverViewHolder holder, final Object entry) {
        // attachToRoot is false: the container supplies layout params only, and the view is added
        // at the end, only for known entry types.
        TextView text = (TextView) inflater.inflate(R.layout.discovery_entry, holder.container, false);
        if (entry instanceof GroupMeta) {
            final GroupMeta group = (GroupMeta) entry;
            text.setText(group.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final local is captured at bind time, so a click opens the group this
                    // row was bound with.
                    ChattingLauncher.startGroupChatting(activity, group.getName(), group.getId());
                }
            });
        } else if (entry instanceof DiscoverUser) {
            final DiscoverUser user = (DiscoverUser) entry;
            text.setText(user.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a private chat using the user's name and user id, captured at bind
                    // time.
                    ChattingLauncher.startPrivateChatting(activity, user.getName(), user.getUserId());
                }
            });
        } else {
            // Entries of any other type are dropped: the inflated view is discarded without being
            // added.
            return;
        }
        holder.container.addView(text);
    }
}
