/*
 * Handles a tap on one friend row of an AtUserListDialog: it closes the dialog and hands the
 * chosen item to the dialog's selection listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendItemClickListener implements View.OnClickListener {
    final NewFriendsMeta.ItemsBean item;
    final AtUserListDialog.AtUserAdapter parent;

    FriendItemClickListener(AtUserListDialog.AtUserAdapter parent, NewFriendsMeta.ItemsBean item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);    //统计单击事件
        // The dismiss call comes before the listener call. Without a listener, the tap only closes
        // the dialog.
        parent.dialog.dismiss();
        if (parent.dialog.listener != null) {
            parent.dialog.listener.onItemSelected(item);
        }
        NBSActionInstrumentation.onClickEventExit();    //统计单击事件
    }
}
