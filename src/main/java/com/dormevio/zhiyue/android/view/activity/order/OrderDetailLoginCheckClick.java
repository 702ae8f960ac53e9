/*
 * Handles the share action on the product detail screen. It first logs action "20" through the
 * shared statistics, then checks the current user. A signed-in, non-anonymous user shares the
 * product immediately. Otherwise a cancelable prompt asks them to log in, and its confirm button
 * is handled by OrderDetailLoginConfirmClick.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailLoginCheckClick implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    OrderDetailLoginCheckClick(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The event is logged before the login check, so it counts every click, including those
        // that end at the login prompt.
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "20";
        Analytics.trackAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        User user = ((ZhiyueApplication) activity.getApplication()).getModel()
                .getUser();
        // A missing user and an anonymous user both fall through to the login prompt.
        if (null != user && !user.isAnonymous()) {
            activity.shareProduct();
        } else {
            CuttDialog.showCancelableDialog(activity.getActivity(),
                    activity.getLayoutInflater(),
                    activity.getString(R.string.ask_login),
                    activity.getString(R.string.action_ask_login),
                    activity.getString(R.string.btn_login),
                    true, new OrderDetailLoginConfirmClick(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
