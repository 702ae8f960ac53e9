/*
 * Swaps a link view with another view as the floating entry shows or hides. On show, the link view
 * is pinned to the bottom of its parent and takes the other view's place. On hide, the other view
 * comes back and the link view is removed from layout.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.activity.video.FloatingEntry;

class LinkViewSwitchListener implements FloatingEntry.FloatingEntryListener {

    final PostArticleActivity activity;
    final View linkView;
    final View otherView;

    LinkViewSwitchListener(PostArticleActivity activity, View linkView, View otherView) {
        this.activity = activity;
        this.linkView = linkView;
        this.otherView = otherView;
    }

    @Override
    public void onShow(int threshold) {
        // New params replace the old ones on every show, giving full width and content height;
        // these params apply only when the link view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // anchor to the parent's bottom
        lp.addRule(12);
        linkView.setLayoutParams(lp);
        linkView.setVisibility(View.VISIBLE);
        otherView.setVisibility(View.GONE);
    }

    @Override
    public void onHide(int threshold) {
        otherView.setVisibility(View.VISIBLE);
        linkView.setVisibility(View.GONE);
    }
}
