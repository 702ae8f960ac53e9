/*
 * Clears pending handler work and any comment targeting, then scrolls the list so the first
 * visible child's bottom reaches the creator header height plus 43 dp.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ScrollAboveHeaderRunnable implements Runnable {

    final ArticleForumActivity activity;
    final ListView listView;

    ScrollAboveHeaderRunnable(ArticleForumActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    public void run() {
        activity.handler.removeCallbacksAndMessages(null);
        activity.toComment = false;
        activity.atCommentId = 0;
        activity.commentList.setHighlightId(0L);

        // The list must have at least one child here. With a 300 px header and 43 dp equal to 129
        // px the target is 429, so a first child bottom of 400 scrolls by -29 to bring it down to
        // 429, and 429 or more needs no scroll.
        int scrollY = listView.getChildAt(0).getBottom();
        int headerHeight = activity.findViewById(R.id.article_creator_header).getMeasuredHeight();
        int target = headerHeight + DisplayUtils.dpToPx(activity, 43f);
        if (scrollY >= target) {
            return;
        } else {
            listView.smoothScrollBy(scrollY - target, 0);
        }
    }
}
