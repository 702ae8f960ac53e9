/*
 * Handles the group-notice button on the product detail screen. It logs an analytics event whose
 * action id depends on the button's current text. A logged-in user then gets the notice toggled
 * through toggleWantGroup. A missing or anonymous user is asked to log in, and the dialog's
 * confirm goes to a GroupNoticeLoginClickListener built around this listener.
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
class GroupNoticeClickListener implements View.OnClickListener {

    GroupNoticeClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The text is compared with the ask and cancel strings to tell the two states apart. If it
        // matches neither, actionId keeps whatever value an earlier action left on the shared
        // statistic object.
        if (activity.getResources().getString(R.string.group_notice_ask)
                .equals(
                        activity.productDetailView.getGroupNoticeText()
                        )
                ) {
            ZhiyueApplication.getInstance().getDataStatistic().actionId = "2";
        } else if (activity.getResources().getString(R.string.group_notice_cancel)
                .equals(
                        activity.productDetailView.getGroupNoticeText()
                        )) {
            ZhiyueApplication.getInstance().getDataStatistic().actionId = "37";
        }
        Analytics.logGoodAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum, ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId, ZhiyueApplication.getInstance().getDataStatistic().actionId);
        User user = ((ZhiyueApplication) activity.getApplication())
                .getModel().getUser();
        // A null user is treated the same as an anonymous one.
        if (user != null && !user.isAnonymous()) {
            activity.toggleWantGroup();
        } else {
            CuttDialog.showDialogWithTextAndCancel(activity.
                    getActivity(), activity.getLayoutInflater(), activity.getString(R.string.ask_login), activity.getString(R.string.action_ask_login), activity.getString(R.string.btn_login), true, new GroupNoticeLoginClickListener(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailInfoActivity activity;
}
