/*
 * Submit-button handler for a customer review. A zero rating is rejected with a toast. Otherwise
 * the handler collects the drafted images and the trimmed text, locks the rating bar and text
 * field, and sends the review through a loader. The request carries the order-product id, the
 * order id and the whole-number rating, and the activity's SubmitIssueCallback receives the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;


import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitCommentListener implements View.OnClickListener {

    final ProductCommentCustomerActivity activity;

    SubmitCommentListener(ProductCommentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A zero rating stops here: nothing is locked and no request is sent.
        if (activity.scoreBar.getRating() == 0) {
            activity.showToastText("评分不能为空");
        } else {
            // The image list is stored on the activity rather than in a local, so the list passed
            // to submitReview stays reachable from the activity.
            activity.imageDrafts = activity.draftHelper.getImageInfos();
            String txt = activity.commentEdit.getText().toString().trim();

            // Rating and text are locked before sending, so neither can change while the request
            // is pending.
            activity.scoreBar.setIsIndicator(true);
            activity.commentEdit.setEnabled(false);

            AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) activity
                    .getApplication()).getModel());
            // The float rating is cast to int, which drops any fraction, e.g. 3.5 is sent as 3.
            loader.submitReview(activity.orderProductCountMeta.getId(), activity.orderId,
                    txt, activity.imageDrafts, (int) activity.scoreBar
                            .getRating(), activity.new SubmitIssueCallback());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
