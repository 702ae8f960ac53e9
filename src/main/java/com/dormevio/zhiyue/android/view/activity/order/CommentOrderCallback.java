/*
 * Receives the reviews loaded for a single-product order and opens the customer's product comment
 * screen. onBegin shows the header progress bar; onReviewsLoaded hides it. On success it starts
 * ProductCommentCustomerActivity for the order's first product with the first loaded review, or
 * null if there is none, and request code 5. Otherwise it shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class CommentOrderCallback implements AccountInfoLoader.ReviewLoadCallback{
    final CommentOrderClickListener parent;
    /**
     * Order captured at tap time; its product list supplies the product passed to the comment
     * screen.
     */
    final OrderOrderMeta meta;
    final String orderId;

    CommentOrderCallback(CommentOrderClickListener parent, OrderOrderMeta meta,String orderId) {
        super();
        this.parent=parent;
        this.meta=meta;
        this.orderId=orderId;
    }

    @Override
    public void onBegin() {
        parent.item.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReviewsLoaded(Exception e,
                  ProductReviewMetas metas, int total,
                  boolean isInvalidOrder) {
        parent.item.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e==null&&metas!=null) {
            ProductReviewMeta m=null;
            // A null or empty review list still opens the screen, with a null review.
            if (metas.getItems()!=null&&metas.getItems().size()!=0) {
                m = metas.getItems().get(0);
            }
            // CommentOrderClickListener creates this callback only when the order has exactly one
            // product, so get(0) is that product.
            ProductCommentCustomerActivity.start(parent.item.activity.getActivity(), meta.getProducts().get(0), m,orderId,5);
        }
        else {
            // A null result without an exception also lands here, and the toast then ends with
            // just the colon.
            String error = parent.item.activity.getString(R.string.action_fail)+":"+(e!=null?e.getMessage():"");
            ToastUtils.showToast(parent.item.activity.getActivity(), error);
        }
    }
}
