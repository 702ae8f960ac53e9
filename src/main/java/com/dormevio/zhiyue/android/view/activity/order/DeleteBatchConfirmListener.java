/*
 * Dialog confirm handler for a multi-product delete: it maps each selected product's id to its
 * item id and sends the whole map in one delete request, handled by DeleteBatchCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class DeleteBatchConfirmListener implements CuttDialog.ClickListener {
    final DeleteClickListener owner;
    final List selectedItems;

    DeleteBatchConfirmListener(DeleteClickListener deleteClickListener, List list) {
        this.owner = deleteClickListener;
        this.selectedItems = list;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Map<String, String> hashMap = new HashMap<>();
        // Each entry is an Integer position into the activity's productList; a position outside
        // the list throws, and two positions with the same product id leave a single map entry.
        for (Object next : this.selectedItems) {
            hashMap.put(owner.activity.productList.get((Integer) next).getId(), owner.activity.productList.get((Integer) next).getItemId());
        }
        new AccountInfoLoader(((ZhiyueApplication) owner.activity.getApplication()).getModel()).deleteProducts(hashMap, new DeleteBatchCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
