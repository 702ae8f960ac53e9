/*
 * HTTP callback for the dialog's user search. It parses the response as AtUserBean, stores the
 * next-page token, flattens each group's items into the dialog's users list tagged with the
 * group's sort key, then shows either the list or the empty view and hands the list to the
 * adapter. The refresh flag chosen at construction decides whether the list is replaced or
 * appended to.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;
import java.util.List;

class UserListCallback extends CallbackOk {

    final AtUserSearchDialog dialog;
    final boolean refresh;

    UserListCallback(AtUserSearchDialog dialog, boolean z) {
        this.dialog = dialog;
        this.refresh = z;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        // The pull-to-refresh spinner is stopped before the success check, so it also stops when
        // the request fails.
        if (this.dialog.refreshLayout.isRefreshing()) {
            this.dialog.refreshLayout.onRefreshComplete();
        }
        if (response.isSuccessful()) {
            AtUserBean data = (AtUserBean) response.getData();
            if (data != null) {
                // next is stored even when the page is then ignored below.
                this.dialog.next = data.getNext();
                List<NewFriendsMeta> metas = data.getData();
                // A non-refresh page with no groups changes nothing, so loading past the end keeps
                // the current list and views.
                if (metas != null && (metas.size() > 0 || this.refresh)) {
                    // A refreshed page always clears the old list, so an empty refresh shows the
                    // empty view.
                    if (this.refresh) {
                        this.dialog.users.clear();
                    }
                    for (int i = 0; i < metas.size(); i++) {
                        NewFriendsMeta meta = metas.get(i);
                        if (meta != null) {
                            List<NewFriendsMeta.ItemsBean> items = meta.getItems();
                            if (items != null && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    NewFriendsMeta.ItemsBean itemsBean = items.get(j);
                                    // Each item copies its group's sort key; e.g. with refresh
                                    // false, 10 existing users and two groups of 3 items, the list
                                    // grows to 16.
                                    itemsBean.setSortKey(meta.getSortkey());
                                    this.dialog.users.add(itemsBean);
                                }
                            }
                        }
                    }
                    if (this.dialog.users.size() == 0) {
                        // Exactly one of the list and the empty
                        // view is shown.
                        this.dialog.refreshLayout.setVisibility(View.GONE);
                        this.dialog.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        this.dialog.refreshLayout.setVisibility(View.VISIBLE);
                        this.dialog.emptyView.setVisibility(View.GONE);
                    }
                    this.dialog.adapter.setData(this.dialog.users);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return AtUserBean.class;
    }
}
