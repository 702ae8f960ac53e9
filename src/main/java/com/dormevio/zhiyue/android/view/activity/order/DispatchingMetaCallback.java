/*
 * Fills the dispatching settings screen from an asynchronous delivery settings query. onBegin
 * opens a loading dialog. applyDispatchingMeta cancels that dialog, reports an error as a toast,
 * and for a non-null result copies the toHome and self flags into switches and the minimum amount,
 * area and address into text fields. It then refreshes which sections are visible.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DispatchingMetaCallback implements AsyncQueryTask.ActionCallback {
    final DispatchingSettingActivity activity;

    DispatchingMetaCallback(DispatchingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.applyDispatchingMeta(e, (OrderDeliveryMeta) result, code);
    }

    @Override
    public void onBegin() {
        this.activity.showLoadingDialog(R.string.loading);
    }

    public void applyDispatchingMeta(Exception e, OrderDeliveryMeta meta, int code) {
        if (this.activity.dialog != null) {
            this.activity.dialog.cancel();
        }

        if (e != null) {
            ToastUtils.showError(this.activity.getActivity(), e);
            return;
        }

        if (meta != null) {
            this.activity.priceSwitch.setState(meta.getToHome() != null && "1".equals(meta.getToHome()));
            // Only a minimum amount of exactly "0.00" is shown as an empty field; "0" or "0.0"
            // would still be displayed.
            this.activity.priceEdit.setText(meta.getMinAmount() != null && !"0.00".equals(meta.getMinAmount()) ? meta.getMinAmount() : null);
            this.activity.areaEdit.setText(meta.getArea() != null ? meta.getArea() : null);
            this.activity.addressSwitch.setState(meta.getSelf() != null && "1".equals(meta.getSelf()));
            this.activity.addressEdit.setText(meta.getAddress() != null ? meta.getAddress() : null);
            // The visibility refresh runs after both switches are set, so it sees their new
            // states.
            this.activity.updateAddressVisibility();
            this.activity.updatePriceVisibility();
        }
    }
}
