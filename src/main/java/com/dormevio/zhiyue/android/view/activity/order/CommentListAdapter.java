/*
 * Backs a list of ArticleComment rows. It holds the list, inflates product_message_list_item rows
 * that keep a CommentViewHolder in their tag, and rebinds that holder for each position shown. Row
 * taps go to the listener set through setOnItemClickListener, which is read at tap time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a product's messages, each bound by a CommentViewHolder; a tapped row goes to the
 * CommentItemClickListener with its comment and position.
 */
class CommentListAdapter extends BaseAdapter {

    /** Hears a row tapped. */
    interface CommentItemClickListener {
        void onItemClick(View view, ArticleComment comment, int position);
    }

    final Activity activity;
    final ImageLoader imageLoader;
    final ZhiyueModel zhiyueModel;
    List<ArticleComment> messages;
    CommentItemClickListener itemClickListener;

    CommentListAdapter(Activity activity, List<ArticleComment> messages, ImageLoader imageLoader,
                       ZhiyueModel zhiyueModel) {
        this.activity = activity;
        // A null list becomes an empty one. A given list is kept as it is, so appendData adds into
        // the caller's list.
        this.messages = messages == null ? new ArrayList<ArticleComment>() : messages;
        this.imageLoader = imageLoader;
        this.zhiyueModel = zhiyueModel;
    }

    void setOnItemClickListener(CommentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows comments in place of the rows held. */
    void setData(List<ArticleComment> comments) {
        // Copies the given list, so later changes to it do not reach the adapter; comments must
        // not be null.
        messages = new ArrayList<ArticleComment>(comments);
        notifyDataSetChanged();
    }

    /** Adds comments after the rows held. */
    void appendData(List<ArticleComment> comments) {
        messages.addAll(comments);
        notifyDataSetChanged();
    }

    /** The rows held; removing from it and notifying drops a row. */
    List<ArticleComment> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change after setData or a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view without a CommentViewHolder tag is not reused, so only rows of this
        // layout are rebound.
        if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.product_message_list_item, null);
            convertView.setTag(new CommentViewHolder(activity, convertView, zhiyueModel));
        }
        final ArticleComment comment = messages.get(position);
        ((CommentViewHolder) convertView.getTag()).bindComment(comment);
        // A new listener for each bind captures this row's comment and position, replacing the one
        // from the view's previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the rows are shown still
                // gets the taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, comment, position);
                }
            }
        });
        return convertView;
    }
}
