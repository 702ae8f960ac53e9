/*
 * Loads an order's payment QR code for ServicePayResultActivity. onBegin shows the header progress
 * bar and hides the save-QR text. handle passes the response to onDetailLoaded, which hides the
 * progress bar and, on success, shows the code and the order details. The save-QR text is made
 * visible only on that success path, so it stays hidden after any failure.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 获取支付二维码
 */
class DismissTouchListener implements AsyncQueryTask.ActionCallback<OrderDetailMeta> {

    final ServicePayResultActivity activity;

    DismissTouchListener(ServicePayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        activity.saveQrcodeText.setVisibility(View.GONE);

    }

    @Override
    public void handle(Exception e, OrderDetailMeta result, int page) {

        onDetailLoaded(e, result, page);
    }

    public void onDetailLoaded(Exception e, OrderDetailMeta data, int page) {

        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception or a null response both give the generic load-failure toast.
        if (e != null || data == null) {
            activity.showToast("加载数据失败");
            activity.saveQrcodeText.setVisibility(View.GONE);

            return;
        }
        if (data.getCode() != 0) {
            activity.saveQrcodeText.setVisibility(View.GONE);
            // A blank server message falls back to the generic load-failure toast.
            if (StringUtils.isBlank(data.getMessage()))
            {
                activity.showToast("加载数据失败");
            } else {
                activity.showToast(data.getMessage());
            }
            return;
        } else if (data.getData() == null) {
            // Code 0 with no data returns silently: no toast is shown, and the save-QR text stays
            // hidden from onBegin.
            return;
        } else {
            activity.saveQrcodeText.setVisibility(View.VISIBLE);
            activity.showQrCode(data.getData().getQr_code_info());
            activity.showOrderInfo(data.getData());
        }
    }

}
