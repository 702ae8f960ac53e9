/*
 * Dialog confirm handler for a single-product delete: it stores the chosen product as the
 * activity's selectedProduct and sends its id and item id in one delete request, handled by
 * DeleteSingleCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class DeleteSingleConfirmListener implements CuttDialog.ClickListener {
    final DeleteClickListener owner;
    final List selectedItems;

    DeleteSingleConfirmListener(DeleteClickListener deleteClickListener, List list) {
        this.owner = deleteClickListener;
        this.selectedItems = list;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each position overwrites selectedProduct, so the last one wins; DeleteClickListener
        // builds this listener only for a one-element list.
        for (Object next : this.selectedItems) {
            owner.activity.selectedProduct = owner.activity.productList.get((Integer) next);
        }
        new AccountInfoLoader(((ZhiyueApplication) owner.activity.getApplication()).getModel()).deleteProduct(owner.activity.selectedProduct.getId(), owner.activity.selectedProduct.getItemId(), new DeleteSingleCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
