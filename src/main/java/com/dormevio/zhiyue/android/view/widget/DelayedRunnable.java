package com.dormevio.zhiyue.android.view.widget;

/**
 * Posted task that calls update on the holder's host when it runs.
 */
class DelayedRunnable implements Runnable {
    final ArticleHolder owner;

    DelayedRunnable(ArticleHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        owner.host.update();
    }
}
