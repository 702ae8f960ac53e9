/*
 * Re-enables activity.contactLayout, reached through the ContactEditClickListener it was built
 * with, so the re-enabling can be posted and run later.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class TougaoEnableRunnable implements Runnable {
    final ContactEditClickListener listener;

    TougaoEnableRunnable(ContactEditClickListener contactEditClickListener) {
        this.listener = contactEditClickListener;
    }

    @Override
    public void run() {
        this.listener.activity.contactLayout.setEnabled(true);
    }
}
