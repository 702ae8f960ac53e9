/*
 * Confirm-button handler for the delete-review dialog. It asks for the current review to be
 * removed through a loader built on the application's model, and hands the result to the
 * activity's DeleteCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements CuttDialog.ClickListener {

    final DeleteReviewClickListener holder;

    DeleteConfirmListener(DeleteReviewClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The order-product id and review id are read from the activity at the moment of
        // confirmation. Both must be set before the user taps OK.
        new AccountInfoLoader(
                ((ZhiyueApplication) holder.activity.getApplication())
                        .getModel()).removeReview(holder.activity.orderProductCountMeta.getId(),
                holder.activity.productReview.getReviewId(),
                holder.activity.new DeleteCallback());
        NBSActionInstrumentation.onClickEventExit();
    }
}
