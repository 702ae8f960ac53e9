/*
 * Each user row in the mention search gets its own listener bound to its item. A tap ends the
 * search screen with RESULT_OK. The starting screen reads the result from the two extras below.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.view.ViewUtils;

/**
 * Picks the tapped user to mention: the screen closes with the user's id and name.
 */
class UserClickListener implements View.OnClickListener {

    /**
     * Keys of the result intent; the name extra carries the item's getHead value.
     */
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_USER_NAME = "userName";

    final AtUserSearchActivity.UserAdapter adapter;
    final NewFriendsMeta.ItemsBean item;

    UserClickListener(AtUserSearchActivity.UserAdapter adapter, NewFriendsMeta.ItemsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The activity is found from the tapped view; with none found the tap is ignored.
        Activity activity = ViewUtils.getActivity(v);
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, item.getUserId());
        data.putExtra(EXTRA_USER_NAME, item.getHead());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
