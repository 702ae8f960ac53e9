/*
 * Adapts a MessageList to rows that all share one layout. A ContribMessageBvo row shows the acting
 * user, comment text, relative time and a reply button that forwards to MessageCallbacks. An
 * ArticleHolder row shows the count of messages about a post, with its text and time, and hides
 * the button. setMessageList swaps the data and redraws. Callbacks may be set at any time, since
 * they are read only when reply is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * The rows of the message list: a reply or comment message (who, what, when, and a reply
 * button), or a post with the number of messages about it (an ArticleHolder).
 */
class ClipSpinnerAdapter extends BaseAdapter {
    final Context context;
    final LayoutInflater inflater;
    final ImageLoader imageWorker;
    MessageCallbacks callbacks;
    /**
     * Starts empty, and setMessageList never lets it become null, so getCount and getItem need no
     * null check.
     */
    MessageList messageList = new MessageList();

    ClipSpinnerAdapter(Context context, LayoutInflater inflater, ImageLoader imageWorker) {
        this.context = context;
        this.inflater = inflater;
        this.imageWorker = imageWorker;
    }

    void setCallbacks(MessageCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    void setMessageList(MessageList messageList) {
        this.messageList = messageList != null ? messageList : new MessageList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. For both known item types, the title, text, time and
        // button are overwritten below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_contrib_message, parent, false);
        TextView title = (TextView) view.findViewById(R.id.cm_title);
        TextView text = (TextView) view.findViewById(R.id.cm_text);
        TextView time = (TextView) view.findViewById(R.id.cm_time);
        View reply = view.findViewById(R.id.cm_reply);
        Object item = getItem(position);
        if (item instanceof ContribMessageBvo) {
            final ContribMessageBvo message = (ContribMessageBvo) item;
            title.setText(message.getActionUser() != null ? String.valueOf(message.getActionUser()) : "");
            text.setText(message.getComment() != null ? message.getComment().getText() : "");
            time.setText(formatTime(message.getTime()));
            reply.setVisibility(View.VISIBLE);
            // The listener captures this row's message, so a recycled view gets a fresh one each
            // time it is bound.
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time: with no callbacks set, the tap does nothing.
                    if (callbacks != null) {
                        callbacks.reply(context, message);
                    }
                }
            });
        } else if (item instanceof ArticleHolder) {
            ArticleHolder holder = (ArticleHolder) item;
            title.setText(context.getString(R.string.msg_post_messages, holder.getNum()));
            text.setText(holder.getText());
            time.setText(formatTime(holder.getTime()));
            reply.setVisibility(View.GONE);
            // Clears a listener that may remain from when this recycled view showed a message row.
            reply.setOnClickListener(null);
        }
        return view;
    }

    private String formatTime(long time) {
        // Times of zero or less show blank. Otherwise DateUtils gives a locale span, e.g. a time
        // one hour ago reads as "1 hour ago".
        return time > 0 ? DateUtils.getRelativeTimeSpanString(time).toString() : "";
    }
}
