/*
 * Receives the reply to a product recommendation request and turns its code into feedback: code 0
 * leaves the screen with a success toast, code -9 shows a dialog with the time of the last
 * recommendation, and any other code toasts the server's message. onBegin and handleResult set and
 * clear the activity's isSubmitted flag around the request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ProductRecommendHandler implements AsyncQueryTask.ActionCallback {
    final ProductRecommendActivity activity;

    ProductRecommendHandler(ProductRecommendActivity product_recommendActivity) {
        activity = product_recommendActivity;
    }

    @Override
    public void handle(Exception paramException, Object object, int id) {
        handleResult(paramException, (ProductRecommendMeta) object, id);
    }

    public void handleResult(Exception paramException, ProductRecommendMeta paramT, int id) {
        // The flag is cleared before the null check, so even a request with no reply lets the user
        // submit again; a null reply shows nothing.
        activity.isSubmitted = false;
        if (paramT != null) {
            switch (paramT.getCode()) {
                default:
                    ToastUtils.show(activity.getActivity(), paramT.getMessage());
                    break;
                case -9:
                    CuttDialog.showTextOnlyDialog(activity.getActivity(), LayoutInflater.from(activity.getActivity()), "7天内不能重复推荐", "上次推荐时间\r\n" + DateUtils.formatTime(paramT.getTime()), "我知道了", false, false, new DuplicateDialogClickListener(this));
                    break;
                case 0:
                    activity.back();
                    ToastUtils.show(activity.getActivity(), "商品推荐成功");
                    break;
            }
        }
    }

    @Override
    public void onBegin() {
        activity.isSubmitted = true;
    }
}
