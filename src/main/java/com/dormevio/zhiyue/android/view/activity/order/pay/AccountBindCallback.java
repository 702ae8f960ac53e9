/*
 * Handles the result of an account-binding request for ShopAccountCardBindActivity. onBegin shows
 * the header progress bar. handle casts the payload to AccountInfoMeta and passes it to
 * onAccountBound, which hides the bar again. A failure shows an action_fail notice. Success copies
 * the entered user, bank and card values into the activity, stores the returned cert id, refreshes
 * the shown account and marks the activity changed.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AccountBindCallback implements AsyncQueryTask.ActionCallback {

    final ShopAccountCardBindActivity activity;
    final String                      bankName;
    final String                      cardNumber;
    final String                      userName;

    AccountBindCallback( ShopAccountCardBindActivity activity, String userName, String bankName, String cardNumber ) {
        this.activity = activity;
        this.userName = userName;
        this.bankName = bankName;
        this.cardNumber = cardNumber;
    }

    @Override
    public void handle( Exception error, Object data, int requestCode ) {
        onAccountBound( error, (AccountInfoMeta) data, requestCode );
    }

    @Override
    public void onBegin() {
        activity.findViewById( R.id.header_progress ).setVisibility( View.VISIBLE );
    }

    public void onAccountBound( Exception error, AccountInfoMeta accountInfo, int requestCode ) {
        activity.findViewById( R.id.header_progress ).setVisibility( View.GONE );
        if ( error != null ) {
            activity.notice( activity.getString( R.string.action_fail ) + error.getMessage() );
        } else if ( accountInfo == null ) {
            activity.noticeRes( R.string.action_fail );
        } else if ( !StringUtils.equals( accountInfo.getCode(), "0" ) ) {
            activity.notice( activity.getString( R.string.action_fail ) + accountInfo.getMessage() );
        } else {
            // isModify picks the success notice: pay_card_modify_success for a modified card,
            // bind_success otherwise.
            if ( activity.isModify ) {
                activity.noticeRes( R.string.pay_card_modify_success );
            } else {
                activity.noticeRes( R.string.bind_success );
            }

            // The activity fields change only on success, so a failed request leaves the earlier
            // values in place.
            activity.userName = userName;
            activity.bankName = bankName;
            activity.cardNumber = cardNumber;
            activity.certId = accountInfo.getCertId();
            // accountId is not changed here; the existing id is sent along with the new values.
            activity.updateAccountInfo( activity.accountId, activity.userName, activity.bankName, activity.cardNumber, activity.certId );
            activity.changed = true;
        }
    }

}
