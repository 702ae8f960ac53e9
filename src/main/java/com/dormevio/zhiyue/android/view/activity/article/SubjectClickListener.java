/*
 * Opens the topic list for the subject linked from an article, passing the subject id and a clip
 * id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

class SubjectClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final SubjectArticleInfo subjectInfo;

    SubjectClickListener(final ArticleForumActivity activity,final SubjectArticleInfo subjectInfo){
        this.activity = activity;
        this.subjectInfo = subjectInfo;
    }

    @Override
    public void onClick(View v) {
        // The subject's own clip id is used when it is not blank; otherwise the article's clip id
        // is used. For example, a blank subject clip with article clip X passes X.
        TopicListActivity.startWithSubject(activity.getActivity(), subjectInfo.getSubjectId(),
                StringUtils.isNotBlank(subjectInfo.getClipId()) ? subjectInfo.getClipId() : activity.article.getClipId(), "other", 0);
    }
}
