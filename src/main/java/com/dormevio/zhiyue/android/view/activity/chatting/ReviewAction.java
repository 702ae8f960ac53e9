package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The "who viewed me" entry of the message page: it opens the browse records, and is offered
 * only to a signed-in user.
 */
public class ReviewAction {
    final Activity activity;
    final ViewGroup container;

    public ReviewAction(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void init() {
        if (container == null) {
            return;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileBrowseRecordsListActivity.start(activity);
            }
        });
        refresh();
    }

    /**
     * Follows the sign-in state: hidden for an anonymous user.
     */
    public void refresh() {
        if (container != null) {
            container.setVisibility(ZhiyueApplication.getInstance().getModel().isUserAnonymous() ? View.GONE : View.VISIBLE);
        }
    }
}
