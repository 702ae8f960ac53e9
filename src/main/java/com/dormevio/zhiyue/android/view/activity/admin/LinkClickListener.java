/*
 * Link popup handler that asks the activity to confirm the URL fixed at construction, then calls
 * reportReprint, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class LinkClickListener implements LinkPopupWindow.OnLinkClickListener {
    final PostArticleActivity activity;
    final String url;

    LinkClickListener(PostArticleActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLinkClick() {
        activity.showLinkConfirm(url);
        activity.reportReprint();
    }
}
