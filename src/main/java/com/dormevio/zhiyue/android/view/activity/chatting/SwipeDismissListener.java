package com.dormevio.zhiyue.android.view.activity.chatting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the swiped notice has slid off, it is hidden and put back in place for its next showing.
 */
class SwipeDismissListener extends AnimatorListenerAdapter {
    final ChattingSwipeTouchListener touchListener;

    SwipeDismissListener(ChattingSwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.view.setVisibility(View.GONE);
        touchListener.view.setTranslationX(0);
    }
}
