package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * One row of a product's messages (R.layout.product_message_list_item): the author's picture and
 * name, the text, the time and the useful count, which the user can vote on. A row shown in the
 * header of hot messages leaves its time out.
 */
class CommentViewHolder {
    final Context context;
    final View view;
    final ZhiyueModel zhiyueModel;
    ImageView avatar;
    TextView userName;
    TextView content;
    TextView time;
    TextView usefulCount;
    View loadingView;
    /** The comment bound, whose like state and count the useful vote updates. */
    ArticleComment likeInfo;
    boolean liked;
    boolean isSubmitting;
    boolean inHeader;

    CommentViewHolder(Context context, View view, ZhiyueModel zhiyueModel) {
        this.context = context;
        this.view = view;
        this.zhiyueModel = zhiyueModel;
        avatar = (ImageView) view.findViewById(R.id.iv_comment_avatar);
        userName = (TextView) view.findViewById(R.id.uiv_name);
        content = (TextView) view.findViewById(R.id.comment_content);
        time = (TextView) view.findViewById(R.id.comment_time);
        usefulCount = (TextView) view.findViewById(R.id.count_article_agree);
        loadingView = view.findViewById(R.id.loading);
    }

    void bindComment(ArticleComment comment) {
        likeInfo = comment;
        liked = comment.getLiked() == 1;
        isSubmitting = false;
        userName.setText(comment.getUserName());
        content.setText(comment.getText());
        time.setText(DateUtils.format(comment.getCreateTime()));
        time.setVisibility(inHeader ? View.GONE : View.VISIBLE);
        usefulCount.setText(String.valueOf(comment.getLikes()));
        usefulCount.setCompoundDrawablesWithIntrinsicBounds(
                liked ? R.drawable.product_message_useful : 0, 0, 0, 0);
        usefulCount.setOnClickListener(new CommentUsefulClickListener(this, comment));
        loadingView.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(comment.getUserImageId())) {
            ((ZhiyueApplication) context.getApplicationContext()).getImageCache()
                    .displayImage(ImageUrlBuilder.build(comment.getUserImageId()), avatar, null);
        } else {
            avatar.setImageDrawable(null);
        }
        avatar.setOnClickListener(new CommentAuthorClickListener(this, comment));
    }

    void setInHeader(boolean inHeader) {
        this.inHeader = inHeader;
        time.setVisibility(inHeader ? View.GONE : View.VISIBLE);
    }

    /**
     * Hears the useful vote sent: the loading mark shows while it runs; once accepted, the count
     * grows after a short animation (UsefulAnimationListener), else the reason is shown and the
     * row takes votes again.
     */
    class CommentUsefulCallback implements AsyncQueryTask.ActionCallback<LikeCommentMeta> {
        final CommentViewHolder holder = CommentViewHolder.this;

        @Override
        public void onBegin() {
            isSubmitting = true;
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, LikeCommentMeta result, int count) {
            if (e != null || result == null) {
                isSubmitting = false;
                loadingView.setVisibility(View.GONE);
                ToastUtils.showException(context, e);
                return;
            }
            liked = true;
            Animation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setAnimationListener(new UsefulAnimationListener(this));
            usefulCount.startAnimation(animation);
        }
    }
}
