/*
 * Load-more list controller for the subject screen that builds each row's SubjectViewHolder by
 * finding its views by id. SubjectListAdapter later reads a holder of this type from the row's tag
 * to fill it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SubjectViewFactory extends LoadMoreController<VoArticleDetail> {
    final OtherProfileSubjectsActivity activity;

    /**
     * The outer activity is kept only for creating holders. The other arguments, namely the int,
     * list view, extra view, binder and callback, go to LoadMoreController unchanged.
     */
    SubjectViewFactory(OtherProfileSubjectsActivity otherProfileSubjectsActivity, Activity activity2, int i, LoadMoreListView loadMoreListView, View view, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(activity2, i, loadMoreListView, view, itemBinder, loadMoreCallback);
        this.activity = otherProfileSubjectsActivity;
    }

    @Override
    public GenericListController.ViewHolder newViewHolder(View view) {
        // SubjectViewHolder is an inner class of the activity, so it needs an activity instance to
        // be created. Some fields hold views whose ids differ from the field names: countText is
        // bound to the article content view and likeText to the picture count view.
        OtherProfileSubjectsActivity.SubjectViewHolder subjectViewHolder = this.activity.new SubjectViewHolder();
        subjectViewHolder.thumbImage = (ImageView) view.findViewById(R.id.iv_ilha_pics);
        subjectViewHolder.subtitleText = (TextView) view.findViewById(R.id.tv_ilha_article_title);
        subjectViewHolder.countText = (TextView) view.findViewById(R.id.tv_ilha_article_content);
        subjectViewHolder.dateText = (TextView) view.findViewById(R.id.tv_ilha_article_from);
        subjectViewHolder.likeText = (TextView) view.findViewById(R.id.tv_ilha_pics_count);
        subjectViewHolder.commentText = (TextView) view.findViewById(R.id.tv_ilha_createTime);
        subjectViewHolder.thumbContainer = (FrameLayout) view.findViewById(R.id.fl_ilha_pic);
        subjectViewHolder.titleText = (TextView) view.findViewById(R.id.tv_ilt_subject_title);
        return subjectViewHolder;
    }
}
