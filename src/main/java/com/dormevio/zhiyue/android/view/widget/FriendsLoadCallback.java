/*
 * Handles the friend-list response for an AtUserListDialog. A successful response with a non-empty
 * list of groups is flattened into the dialog's items list, each entry tagged with its group's
 * sort key, and the adapter then gets the rebuilt list. parserResultBean tells the base callback
 * to parse the body as AtUserBean.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;
import java.util.List;

class FriendsLoadCallback extends CallbackOk {
    final AtUserListDialog owner;

    FriendsLoadCallback(AtUserListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            AtUserBean result = (AtUserBean) response.getData();
            if (result != null) {
                List<NewFriendsMeta> newFriendsList = result.getData();
                if (newFriendsList != null && newFriendsList.size() > 0) {
                    // Items are cleared only here, so a failed, null or empty response keeps the
                    // previous list in place.
                    owner.items.clear();
                    for (int i = 0; i < newFriendsList.size(); i++) {
                        NewFriendsMeta newFriendsMeta = newFriendsList.get(i);
                        if (newFriendsMeta != null) {
                            List<NewFriendsMeta.ItemsBean> itemsBeanList = newFriendsMeta.getItems();
                            if (itemsBeanList != null && itemsBeanList.size() > 0) {
                                for (int j = 0; j < itemsBeanList.size(); j++) {
                                    NewFriendsMeta.ItemsBean itemsBean = itemsBeanList.get(j);
                                    // Copies the group's sort key onto each entry; for example,
                                    // two entries in a group keyed "A" both get sort key "A" and
                                    // are appended in the order received.
                                    itemsBean.setSortKey(newFriendsMeta.getSortkey());
                                    owner.items.add(itemsBean);
                                }
                            }
                        }
                    }
                    owner.adapter.setData(owner.items);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return AtUserBean.class;
    }
}
