package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Lists the users found: a first page replaces the list, a further page is added to it, and the
 * paging position moves on by what came.
 */
class SearchResultCallback extends CallbackOk<AtUserBean> {

    final AtUserSearchActivity activity;
    final boolean initial;

    SearchResultCallback(AtUserSearchActivity activity, boolean initial) {
        this.activity = activity;
        this.initial = initial;
    }

    @Override
    public Class<AtUserBean> parserResultBean() {
        return AtUserBean.class;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        activity.refreshLayout.onRefreshComplete();
        if (activity.isFinishing()) {
            return;
        }
        if (initial) {
            activity.userItems.clear();
        }
        Object data = response == null ? null : response.getData();
        if (data instanceof AtUserBean && ((AtUserBean) data).getData() != null) {
            // the people come in groups by initial, as in the @-picker's dialog (UserListCallback)
            for (NewFriendsMeta group : ((AtUserBean) data).getData()) {
                if (group != null && group.getItems() != null) {
                    activity.userItems.addAll(group.getItems());
                    activity.next += group.getItems().size();
                }
            }
        }
        activity.resultAdapter.setData(activity.userItems);
        activity.emptyView.setVisibility(activity.userItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
