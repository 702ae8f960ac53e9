package com.dormevio.zhiyue.android.view.widget;

/**
 * Hides the recommended article once it has been up for its time.
 */
class DelayedRunnable implements Runnable {
    final ArticleHolder owner;

    DelayedRunnable(ArticleHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        owner.owner.hideRecommend();
    }
}
