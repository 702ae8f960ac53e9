/*
 * Contact-load callback whose start and result hooks take no action, so a load using it leaves the
 * activity and the screen unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

class ContactLoadCallback implements ContactLoader.ContactCallback {
    final PostArticleActivity activity;

    ContactLoadCallback(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onContactLoaded(Exception e, Contact contact) {
    }

    @Override
    public void onBegin() {
    }
}
