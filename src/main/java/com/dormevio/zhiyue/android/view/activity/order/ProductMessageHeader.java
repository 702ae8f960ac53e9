/*
 * Builds a header view listing the comments marked hot, each as its own inflated row bound through
 * a CommentViewHolder. The constructor inflates the header layout once and keeps the title and
 * container views; refreshComments then rebuilds the rows from the comment list held since
 * construction. Row taps go to the OnCommentClickListener given to setListener, and the title and
 * container are always shown or hidden together.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.List;

public class ProductMessageHeader {

    OnCommentClickListener listener;
    Context context;
    ViewGroup headerView;
    LayoutInflater inflater;
    ZhiyueModel zhiyueModel;
    ImageLoader imageLoader;

    /**
     * The same list object passed to the constructor, so changes the caller makes to it appear on
     * the next refreshComments.
     */
    List<ArticleComment> comments;
    TextView messageTitle;
    LinearLayout messageContainer;

    public interface OnCommentClickListener {
        public void onCommentClick(View v, ArticleComment comment);
    }

    public ProductMessageHeader(Context context,
                                List<ArticleComment> comments, ZhiyueModel zhiyueModel,
                                ImageLoader imageLoader) {
        this.context = context;
        this.comments = comments;
        this.zhiyueModel = zhiyueModel;
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
        headerView = (ViewGroup) inflater.inflate(
                R.layout.product_message_headerview, null);
        messageTitle = (TextView) headerView
                .findViewById(R.id.tv_product_useful_message);
        messageContainer = (LinearLayout) headerView
                .findViewById(R.id.root_product_useful_message);
    }

    public void hideHeader() {
        messageTitle.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);
    }

    public void showHeader() {
        messageTitle.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.VISIBLE);
    }

    public void refreshComments() {
        // A null or empty list leaves the header as it was, including its visibility and its old
        // rows.
        if (comments != null && comments.size() > 0) {
            showHeader();
            // Bitmaps in the old rows are recycled before those rows are removed, since every
            // refresh drops them.
            BitmapRecycler.recycle(messageContainer);
            messageContainer.removeAllViews();
            for (final ArticleComment comment : comments) {
                // Only comments whose getHot() is 1 get a row; for example, hot values 1, 0, 1
                // give two rows.
                if (comment.getHot() == 1) {
                    View v = inflater.inflate(
                            R.layout.product_message_list_item, null);
                    CommentViewHolder holder = new CommentViewHolder(context,
                            v, zhiyueModel);
                    holder.bindComment(comment);
                    holder.setInHeader(true);
                    // item listener

                    v.setOnClickListener(new CommentItemClickForwarder(this, comment));
                    messageContainer.addView(v);
                }
            }
            // If no comment was hot, the header is hidden again right after the showHeader call
            // above.
            if (messageContainer.getChildCount() == 0) {
                hideHeader();
            }
        }
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public ViewGroup getHeaderView() {
        return headerView;
    }

}
