/*
 * Bank filter for the bank spinner helper whose accept returns false for every BankInfoMeta; the
 * stored activity is never read.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.BankSpinnerHelper;

class BankInfoFilter implements BankSpinnerHelper.BankFilter {
    final ShopAccountCardBindActivity activity;

    BankInfoFilter( ShopAccountCardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean accept( BankInfoMeta info ) {
        return false;
    }
}
