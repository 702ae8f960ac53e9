/*
 * Handles a tap on an order's comment button. After finding the order behind the tapped view and
 * hiding the keyboard, it branches on the order's product count. For one product it loads the
 * order's existing reviews through a new AccountInfoLoader on the application's model and lets
 * CommentOrderCallback open the comment screen. For any other count it opens the multi-product
 * comment list with request code 4.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentOrderClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter item;

    CommentOrderClickListener(OrderPlacedListActivity.OrderAdapter item) {
        super();
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final OrderOrderMeta meta = item.getMetaFromView(v);
        if (null!=meta) {
            final String orderId = meta.getOrderId();

            KeyboardUtils2.hideKeyboard(v);

            // getProducts() must be non-null here; an order with zero products also takes the else
            // branch, so the list screen gets an empty list.
            if (meta.getProducts().size()==1) { // 如果只有一件商品,直接跳到商品评论页

                new AccountInfoLoader(((ZhiyueApplication)item.activity.getApplication()).getModel()).loadReviews(orderId, true, null, false, new CommentOrderCallback(this, meta, orderId));

            }
            else { // 多于1件商品,跳到多件商品评论页
                OrderProductCommentListActivity.start(item.activity.getActivity(), meta.getProducts(),meta.getOrderId(), 4);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
