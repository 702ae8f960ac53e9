package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The recommended article arrived: it shows at the bottom of the feed's root view (title, and
 * its picture when it has one); a tap opens it, the close button or {@link #SHOW_MILLIS} later
 * hides it for today. No article, or a feed without a relative root, shows nothing.
 */
class ArticleHolder implements AsyncQueryTask.ActionCallback<ArticleBvo> {
    /** How long the recommendation stays up on its own. */
    static final long SHOW_MILLIS = 8000;

    final ScrollRecorder owner;

    ArticleHolder(ScrollRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ArticleBvo article, int count) {
        View view = owner.recommendView;
        if (e != null || article == null || StringUtils.isBlank(article.getId()) || view == null
                || owner.rootLayout == null || owner.activity.isFinishing()) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.lar_tv_title);
        title.setText(StringUtils.isNotBlank(article.getTitle()) ? article.getTitle() : article.getSummary());
        ImageView image = (ImageView) view.findViewById(R.id.lar_iv_image);
        if (StringUtils.isNotBlank(article.getImageId())) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(article.getImageId(), image, null);
        } else {
            image.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ArticleActionClickListener(this, article));
        view.findViewById(R.id.lar_iv_close).setOnClickListener(owner);

        if (view.getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            owner.rootLayout.addView(view, lp);
        }
        view.setVisibility(View.VISIBLE);
        owner.runnable = new DelayedRunnable(this);
        view.postDelayed(owner.runnable, SHOW_MILLIS);
    }
}
