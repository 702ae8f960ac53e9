/*
 * Shows the dialog that appears after a QR scan for a service order and sends the user onward. Two
 * of its views open the user's service order list, and the third opens the evaluation screen for
 * the given order and evaluation type. Each of the three taps starts the next screen, dismisses
 * the dialog and finishes the host activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceEvaluteActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 二维码扫描结果
 */
@NBSInstrumented
public class QrSuccessDialog extends Dialog implements View.OnClickListener {


    /**
     * Used both to start the next screen and to finish the host after a choice.
     */
    private Activity activity;
    private OrderDetailDataMeta orderDetail;
    private int evaluateType;

    /**
     * @param activity     Activity
     * @param orderDetail  订单信息
     * @param evaluateType 当前评价类型
     */
    public QrSuccessDialog(Activity activity, OrderDetailDataMeta orderDetail, int evaluateType) {
        super(activity, R.style.signin_dialog);
        this.activity = activity;
        this.orderDetail = orderDetail;
        this.evaluateType = evaluateType;

        View view = View.inflate(activity, R.layout.dialog_qr_success, null);
        view.findViewById(R.id.tv_dqs_after).setOnClickListener(this);
        view.findViewById(R.id.tv_dqs_evaluate).setOnClickListener(this);
        view.findViewById(R.id.iv_dqs_base).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);   //统计单击事件

        // The base image and the "after" view act the same way. Only these three views have this
        // listener attached, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.iv_dqs_base:
                ServiceOrderListActivity.start(activity, "order_service_type_my_order_");
                dismiss();
                // The next activity is started before the host is finished, so the start call
                // still runs on a live context.
                activity.finish();
                break;
            case R.id.tv_dqs_after:
                ServiceOrderListActivity.start(activity, "order_service_type_my_order_");
                dismiss();
                activity.finish();
                break;
            case R.id.tv_dqs_evaluate:
                // orderDetail and evaluateType are passed on exactly as the constructor received
                // them.
                ServiceEvaluteActivity.start(activity, orderDetail, evaluateType);
                dismiss();
                activity.finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();   //统计单击事件


    }
}
