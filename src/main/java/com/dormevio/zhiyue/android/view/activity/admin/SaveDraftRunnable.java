/*
 * Runnable that saves the activity's local draft when run, so a handler or thread can schedule the
 * save.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class SaveDraftRunnable implements Runnable {
    final PostArticleActivity activity;

    SaveDraftRunnable(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void run() {
        activity.saveLocalDraft();
    }
}
