/*
 * Handles the result of the verification SMS request started by SendSmsClickListener. onBegin
 * shows the header progress bar and makes the send button unclickable, so no second request can
 * start while one is running. onSmsSent restores both. It then either starts a countdown of 300
 * and stores the returned verify value on the activity, or shows a notice.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendSmsCallback implements AsyncQueryTask.ActionCallback {

    final SendSmsClickListener parent;

    SendSmsCallback( SendSmsClickListener parent ) {
        this.parent = parent;
    }

    @Override
    public void handle( Exception error, Object data, int requestCode ) {
        onSmsSent( error, (VoSendSmsResult) data, requestCode );
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById( R.id.header_progress ).setVisibility( View.VISIBLE );

        parent.activity.findViewById( R.id.btn_send_verify_code ).setClickable( false );
    }

    public void onSmsSent( Exception error, VoSendSmsResult result, int requestCode ) {
        parent.activity.findViewById( R.id.header_progress ).setVisibility( View.INVISIBLE );

        parent.activity.findViewById( R.id.btn_send_verify_code ).setClickable( true );

        // Success needs no error, a non-null result and a result code of 0; anything else takes
        // the failure branch.
        if ( error == null && result != null && result.getResult() == 0 ) {
            parent.activity.startCountdown( 300 );
            parent.activity.verifyCode = result.getVerify();
        } else {
            String message;
            // The result's own message is used when it is not blank; otherwise error_unknown is
            // shown, even when an exception is present.
            if ( result != null && StringUtils.isNotBlank( result.getMessage() ) ) {
                message = result.getMessage();
            } else
                message = parent.activity.getString( R.string.error_unknown );
            parent.activity.notice( message );
        }
    }

}
