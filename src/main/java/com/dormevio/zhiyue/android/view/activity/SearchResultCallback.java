package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Lists the users found: a first page replaces the list, a further page is added to it, and the
 * paging position moves on by what came.
 */
class SearchResultCallback extends e<NewFriendsMeta> {

    final AtUserSearchActivity activity;
    final boolean initial;

    SearchResultCallback(AtUserSearchActivity activity, boolean initial) {
        this.activity = activity;
        this.initial = initial;
    }

    @Override
    public Class<NewFriendsMeta> parserResultBean() {
        return NewFriendsMeta.class;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        activity.refreshLayout.onRefreshComplete();
        if (activity.isFinishing()) {
            return;
        }
        if (initial) {
            activity.userItems.clear();
        }
        Object data = response == null ? null : response.getData();
        if (data instanceof NewFriendsMeta && ((NewFriendsMeta) data).getItems() != null) {
            activity.userItems.addAll(((NewFriendsMeta) data).getItems());
            activity.next += ((NewFriendsMeta) data).getItems().size();
        }
        activity.resultAdapter.setData(activity.userItems);
        activity.emptyView.setVisibility(activity.userItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
