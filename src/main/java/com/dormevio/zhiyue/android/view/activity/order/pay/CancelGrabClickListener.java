/*
 * Begins grab cancellation from the payment detail screen by asking the user to confirm in a
 * cancelable dialog. The listener given to the dialog leads on, through CancelGrabConfirmListener,
 * to the cancel request for the stored article meta.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelGrabClickListener implements View.OnClickListener {

    final PaymentDetailActivity activity;
    final ArticleMeta meta;

    CancelGrabClickListener(PaymentDetailActivity activity, ArticleMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Passing this listener lets the rest of the chain reach both the activity and the article
        // meta through parent fields.
        CuttDialog.showCancelableDialog(activity.getActivity(), activity.getActivity().getLayoutInflater(), "您确定要取消该抢楼吗？", null, "确定", true, new CancelGrabConfirmListener(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
