/*
 * Handles the payment-detail article request made from PaymentPatternSelectClickListener and
 * reaches the activity through the host's activity field. onBegin shows the activity's loadingView
 * if there is one. showResult hides it, then opens PaymentDetailActivity with the article, the
 * activity's payInfo and 10. It shows the error message instead if the request failed, or
 * error_unknown if no article came back.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PaymentDetailCallback implements AsyncQueryTask.ActionCallback {

    final PaymentPatternSelectClickListener host;

    PaymentDetailCallback( PaymentPatternSelectClickListener host ) {
        this.host = host;
    }

    @Override
    public void handle( Exception error, Object data, int requestCode ) {
        showResult( error, (Article) data, requestCode );
    }

    @Override
    public void onBegin() {
        if ( host.activity.loadingView != null ) {
            host.activity.loadingView.show();
        }
    }

    public void showResult( Exception error, Article article, int requestCode ) {
        if ( host.activity.loadingView != null ) {
            host.activity.loadingView.hide();
        }

        if ( error != null ) {
            host.activity.notice( error.getMessage() );
        } else if ( article != null ) {
            PaymentDetailActivity.start( host.activity.getActivity(), article, host.activity.payInfo, 10 );
        } else {
            host.activity.noticeRes( R.string.error_unknown );
        }
    }

}
