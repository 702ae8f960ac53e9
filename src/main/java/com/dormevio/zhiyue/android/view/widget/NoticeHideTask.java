/*
 * Runnable posted by NoticeBanner that hides the notice section without saving the closed flag.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class NoticeHideTask implements Runnable {
    final NoticeBanner owner;

    NoticeHideTask(NoticeBanner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
    }
}
