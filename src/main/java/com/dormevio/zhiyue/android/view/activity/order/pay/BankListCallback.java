/*
 * Receives the bank list for ShopAccountCardBindActivity and builds its views only after the list
 * arrives. onBegin shows the header progress bar. handle casts the payload to a BankInfoMeta list
 * and calls onBankListLoaded. That method hides the bar, stores the list on the activity and calls
 * initViews with the Bundle saved at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class BankListCallback implements AsyncQueryTask.ActionCallback {

    final ShopAccountCardBindActivity activity;
    final Bundle                      bundle;

    BankListCallback( ShopAccountCardBindActivity activity, Bundle bundle ) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void handle( Exception error, Object data, int requestCode ) {
        onBankListLoaded( error, (List<BankInfoMeta>) data, requestCode );
    }

    @Override
    public void onBegin() {
        activity.findViewById( R.id.header_progress ).setVisibility( View.VISIBLE );
    }

    public void onBankListLoaded( Exception error, List<BankInfoMeta> bankInfos, int requestCode ) {
        activity.findViewById( R.id.header_progress ).setVisibility( View.GONE );
        // An error, a null list or an empty list each show get_fail and finish the activity, so
        // the form is never built without a bank list.
        if ( error != null ) {
            activity.notice( activity.getString( R.string.get_fail ) + error.getMessage() );
            activity.finish();
        } else if ( bankInfos != null && bankInfos.size() > 0 ) {
            activity.bankInfos = bankInfos;
            activity.initViews( bundle );
        } else {
            activity.noticeRes( R.string.get_fail );
            activity.finish();
        }
    }

}
