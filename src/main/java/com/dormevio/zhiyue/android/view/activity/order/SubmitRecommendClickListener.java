/*
 * Submit-button listener for the recommend screen that sends the typed reason for the current
 * product, unless a submission is already pending or the text is blank.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitRecommendClickListener implements View.OnClickListener {
    final ProductRecommendActivity activity;

    SubmitRecommendClickListener(ProductRecommendActivity product_recommendActivity) {
        activity = product_recommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // isSubmitted is set by ProductRecommendHandler.onBegin and cleared when the reply
        // arrives.
        if (activity.isSubmitted) {
            ToastUtils.show(activity.getActivity(), "正在发布，请稍后...");
            // The early return has to close the instrumentation click itself, keeping each enter
            // paired with an exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (StringUtils.isNotBlank(activity.editView.getText().toString())) {
            activity.submitRecommend(activity.productId, activity.editView.getText().toString());
        } else {
            ToastUtils.show(activity.getActivity(), "您还没有编辑推荐理由");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
