/*
 * Opens the payment-pattern screen for an article from the payment detail page, then closes the
 * detail page so that going back skips it.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternOpenListener implements android.view.View.OnClickListener {
    final PaymentDetailActivity detailActivity;
    final ArticleMeta articleMeta;

    PaymentPatternOpenListener(PaymentDetailActivity activity, ArticleMeta meta) {
	detailActivity = activity;
	articleMeta = meta;
    }

    @Override
    public void onClick(View view) {
	NBSActionInstrumentation.onClickEventEnter(view, this);
	// The new screen is launched from the detail page's activity before that page finishes, while
	// its context is still live; the false flag goes through unchanged.
	PaymentPatternActivity.start(detailActivity.getActivity(),
		articleMeta, false);
	detailActivity.finish();
	NBSActionInstrumentation.onClickEventExit();
    }
}
