/*
 * Shows a text-only dialog about red packets when its view is clicked, inside the
 * instrumentation's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Explains the red packet: it is paid first and goes to the user it is sent to.
 */
@NBSInstrumented
class AboutClickListener implements View.OnClickListener {

    final RedPacketCreateActivity activity;

    /**
     * Keeps the activity so the dialog can use it as its context and take its inflater and OK
     * label.
     */
    AboutClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler so the click is tracked from start to
        // end.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CuttDialog.showTextOnlyDialog(activity, activity.getLayoutInflater(), "关于红包",
                "红包金额需先支付，支付成功后红包发给对方。", activity.getString(R.string.btn_ok), true, true, null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
