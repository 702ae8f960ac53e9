package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Binds a discovery row: a section whose entries are listed by name. A group entry opens its
 * chat.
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
        if (!(view.getTag() instanceof DiscoverDiscoverActivity.DiscoverViewHolder)) {
            return;
        }
        DiscoverDiscoverActivity.DiscoverViewHolder holder = (DiscoverDiscoverActivity.DiscoverViewHolder) view.getTag();
        holder.container.removeAllViews();
        List<?> entries = data instanceof List ? (List<?>) data : null;
        holder.title.setText(entries != null ? R.string.group : R.string.find);
        if (entries == null) {
            addEntry(holder, data);
            return;
        }
        for (Object entry : entries) {
            addEntry(holder, entry);
        }
    }

    private void addEntry(DiscoverDiscoverActivity.DiscoverViewHolder holder, final Object entry) {
        TextView text = (TextView) inflater.inflate(R.layout.discovery_entry, holder.container, false);
        if (entry instanceof GroupMeta) {
            final GroupMeta group = (GroupMeta) entry;
            text.setText(group.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChattingLauncher.startGroupChatting(activity, group.getName(), group.getId());
                }
            });
        } else {
            text.setText(String.valueOf(entry));
        }
        holder.container.addView(text);
    }
}
