/*
 * Finishes a jump to a comment. It drops pending handler work, then clears the pending-scroll flag
 * and the target comment id on both the activity and the comment list. It then scrolls the list
 * when its first visible child ends above an offset of 43 dp plus the user-info view's measured
 * height.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ScrollToCommentRunnable implements Runnable {

    final ArticleQuestionAnswersActivity activity;

    final ListView listView;

    ScrollToCommentRunnable(ArticleQuestionAnswersActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        // Passing null removes every pending runnable and message on the activity's handler, not
        // only earlier copies of this runnable.
        activity.handler.removeCallbacksAndMessages(null);
        activity.pendingScrollToComment = false;
        activity.atCommentId = 0;
        activity.commentList.setAtCommentId(0);
        View view = listView.getChildAt(0);
        int bottom = view.getBottom();
        int descHeight = activity.findViewById(R.id.rl_aqi_user_info).getMeasuredHeight();
        int off = DisplayUtils.dp2px(activity, 43) + descHeight;
        // bottom - off is negative here, so the list scrolls back by the gap: a bottom of 100 px
        // with off at 250 px scrolls by -150.
        if (bottom < off) {
            listView.smoothScrollBy(bottom - off, 0);
        }
    }
}
