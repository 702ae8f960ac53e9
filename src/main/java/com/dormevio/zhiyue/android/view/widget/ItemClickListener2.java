/*
 * Click handler for one row of the dialog's search results: it closes the dialog and hands that
 * row's NewFriendsMeta.ItemsBean to the dialog's listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener2 implements View.OnClickListener {
    final NewFriendsMeta.ItemsBean item;
    final AtUserSearchDialog.SearchResultAdapter holder;

    ItemClickListener2(AtUserSearchDialog.SearchResultAdapter adapter, NewFriendsMeta.ItemsBean itemsBean) {
        this.holder = adapter;
        this.item = itemsBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the listener runs; when no listener is set the click only
        // closes the dialog.
        this.holder.dialog.dismiss();
        if (this.holder.dialog.listener != null) {
            this.holder.dialog.listener.onItemSelected(this.item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
