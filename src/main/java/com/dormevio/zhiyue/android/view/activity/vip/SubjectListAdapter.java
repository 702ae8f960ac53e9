/*
 * Binds the rows of a user's subject list. Each row shows a subject title and its article's title,
 * summary, time and thumbnail, and sets listeners that open the article, the topic list or the
 * source clip. The row's views come from the SubjectViewHolder stored in its tag, and openArticle
 * is shared with the article click listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class SubjectListAdapter extends GenericItemBinder<MixFeedItemBvo> {
    final OtherProfileSubjectsActivity activity;

    SubjectListAdapter(OtherProfileSubjectsActivity otherProfileSubjectsActivity) {
        this.activity = otherProfileSubjectsActivity;
    }

    @Override
    public void bindView(View view, MixFeedItemBvo mixFeedItemBvo, GenericListController.ItemPosition itemPosition) {
        String str;
        super.bindView(view, mixFeedItemBvo, itemPosition);
        // Rows whose item has no subject, or whose subject has no article, are left as the base
        // binder set them, and nothing below runs.
        TopicListBean subject = mixFeedItemBvo.getSubject();
        if (subject != null) {
            ArticleBvo articleBvo = subject.getArticleBvo();
            if (articleBvo != null) {
                view.setOnClickListener(new SubjectArticleClickListener(this, articleBvo, itemPosition));
                OtherProfileSubjectsActivity.SubjectViewHolder subjectViewHolder = (OtherProfileSubjectsActivity.SubjectViewHolder) view.getTag();
                if (StringUtils.isNotBlank(subject.getTitle())) {
                    // A non-blank title is wrapped as "# title #". A blank title hides the title
                    // view, but its topic listener is still set.
                    subjectViewHolder.titleText.setText(String.format("# %1$s #", subject.getTitle()));
                    subjectViewHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    subjectViewHolder.titleText.setVisibility(View.GONE);
                }
                subjectViewHolder.titleText.setOnClickListener(new TopicClickListener(this, subject, itemPosition));
                subjectViewHolder.subtitleText.setText(articleBvo.getTitle());
                subjectViewHolder.countText.setText(articleBvo.getSummary());
                // The article time is multiplied by 1000 before formatting, so a stored 1500 is
                // passed as 1500000.
                subjectViewHolder.commentText.setText(DateUtils.formatTime(articleBvo.getArticleTime() * 1000));
                boolean z = true;
                // A thumbnail shows when either the single image id is set or the id list is
                // non-empty. The single id wins; otherwise the first list entry is used. For
                // example, a blank image id with the list [a, b, c] loads a and shows the count 3,
                // while a list of one hides the count.
                boolean z2 = StringUtils.isNotBlank(articleBvo.getImageId()) || (articleBvo.getImageIds() != null && articleBvo.getImageIds().size() > 0);
                if (z2) {
                    subjectViewHolder.thumbContainer.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(articleBvo.getImageId())) {
                        str = articleBvo.getImageId();
                    } else {
                        if (articleBvo.getImageIds() == null || articleBvo.getImageIds().size() <= 0) {
                            z = false;
                        }
                        str = z ? articleBvo.getImageIds().get(0) : null;
                    }
                    ImageLoader.getInstance().displayImage(str, subjectViewHolder.thumbImage, ImageLoader.getDefaultOptions());
                    if (articleBvo.getImageIds() != null && articleBvo.getImageIds().size() > 1) {
                        subjectViewHolder.likeText.setVisibility(View.VISIBLE);
                        subjectViewHolder.likeText.setText(String.valueOf(articleBvo.getImageIds().size()));
                    } else {
                        subjectViewHolder.likeText.setVisibility(View.GONE);
                    }
                } else {
                    subjectViewHolder.thumbContainer.setVisibility(View.GONE);
                }
                ClipInfo clip = mixFeedItemBvo.getClip();
                if (clip != null) {
                    subjectViewHolder.dateText.setText(String.format("来自 %1$s", clip.getName()));
                    subjectViewHolder.dateText.setOnClickListener(new ClipClickListener(this, clip));
                    // Returning here keeps the clip label and its listener. Rows without a clip
                    // fall through to an empty, unclickable label, so a reused row does not keep
                    // an earlier clip's text.
                    return;
                }
                subjectViewHolder.dateText.setText("");
                subjectViewHolder.dateText.setClickable(false);
            }
        }
    }

    /**
     * Deleted articles only get a toast. Other articles open through the activity presenter with
     * the article id, the fixed arguments true, 0 and 0, and the caller's flag.
     */
    void openArticle(ArticleBvo articleBvo, boolean z) {
        if (articleBvo.isDeleted()) {
            ToastUtils.showToast(this.activity.getActivity(), "原文已删除，无法查看");
        } else {
            this.activity.activityPresenter.showArticle(articleBvo.getId(), true, 0, 0, z);
        }
    }
}
