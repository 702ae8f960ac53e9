/*
 * Swaps the article header between two layouts as the comment list scrolls. One shows the author's
 * name, portrait, attention area and follow, call or apply buttons. The other hides them and shows
 * the top user-info helper instead. The apply button's look and click listener depend on whether
 * the enroll URL's "posted" query parameter is "true".
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.CommentListController;

class ForumScrollListener implements CommentListController.ScrollListener {
    final ArticleForumActivity activity;
    final View toolbar;

    ForumScrollListener(ArticleForumActivity activity, View view) {
        this.activity = activity;
        toolbar = view;
    }

    @Override
    public void onScroll(AbsListView view, int scrollState, int firstVisibleItem, int visibleItemCount) {

        // State 0 always hides the author bar. State 1 hides it while the user-info view is on
        // screen and shows it once that view has scrolled off. Any other state shows it.
        switch (scrollState) {
            case 0:
                hideBars();
                break;
            case 1:
                View uv = activity.userInfoHelper.getUserView();
                // With no user view, state 1 leaves the bars as they are.
                if (uv != null) {
                    Rect rect = new Rect();
                    if (uv.getGlobalVisibleRect(rect))//用户信息视图仍可见
                    {
                        hideBars();
                    } else {
                        showBars();
                    }
                }
                break;
            default:
                showBars();
                break;
        }

    }

    /**
     * 隐藏顶部栏中的作者信息
     */
    private void hideBars() {
        // The userInfoHelper stays visible in both layouts; only userInfoHelperTop and the bar
        // items change. Both layouts hide the toolbar.
        activity.headerMoreButton.setImageResource(R.drawable.article_more__ios7);
        activity.attentionLayout.setVisibility(View.GONE);
        activity.tvName.setVisibility(View.GONE);
        activity.portraitView.setVisibility(View.GONE);
        activity.hgView.setVisibility(View.GONE);
        activity.userInfoHelper.setVisibility(View.VISIBLE);
        activity.userInfoHelperTop.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 在顶部栏中显示作者信息
     */
    private void showBars() {
        // For the reader's own article the attention area is hidden and none of the buttons below
        // are set up.
        if (activity.isSelfArticle) {
            activity.attentionLayout.setVisibility(View.GONE);
        } else {
            activity.attentionLayout.setVisibility(View.VISIBLE);

            String enrollUrl = activity.article.getEnrollUrl();
            if (StringUtils.isNotBlank(enrollUrl)) {
                activity.callCreatorButton.setVisibility(View.GONE);
                activity.followButton.setVisibility(View.GONE);
                activity.needJobButton.setVisibility(View.VISIBLE);

                // Only the exact string "true" counts as posted. A missing or different value
                // leaves the apply button active.
                boolean posted = "true".equals(Uri.parse(enrollUrl).getQueryParameter("posted"));
                if (posted) {
                    // The button looks different once the user has applied, and tapping it then
                    // only shows a toast instead of applying again.
                    activity.needJobButton.setBackgroundResource(R.drawable.shape_h0_white_2_b);
                    activity.needJobButton.setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_b__district));
                    activity.needJobButton.setOnClickListener(new ReplyDuplicateClickListener(this));
                } else {
                    activity.needJobButton.setBackgroundResource(R.drawable.shape_h0_white_2_60);
                    activity.needJobButton.setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_h0_60_district));
                    activity.needJobButton.setOnClickListener(new EnrollClickListener(this, enrollUrl));
                }
            } else {
                activity.callCreatorButton.setVisibility(View.VISIBLE);
                //如果是已经关注的，就去掉关注按钮
                if (activity.creator.getFollowing() == 1) {
                    activity.followButton.setVisibility(View.GONE);
                } else {
                    activity.followButton.setVisibility(View.VISIBLE);
                }
                activity.needJobButton.setVisibility(View.GONE);
            }
        }
        activity.headerMoreButton.setImageResource(R.drawable.icon_more_article_blue);
        activity.tvName.setVisibility(View.VISIBLE);
        activity.portraitView.setVisibility(View.VISIBLE);
        activity.hgView.setVisibility(View.VISIBLE);
        activity.userInfoHelper.setVisibility(View.VISIBLE);
        activity.userInfoHelperTop.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }
}
