package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.SecondHandPriceDialog;

/**
 * Puts the price picked for a "want" post in the draft and on the form, labelled as the form
 * labels a draft's price (price, unit, limit); isHide means free.
 */
class PriceSelectCallback2 implements SecondHandPriceDialog.SecondHandPriceListener {
    final SecondHandWantTougaoFragment fragment;

    PriceSelectCallback2(SecondHandWantTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(double price, boolean isHide) {
        if (price < 0 || price > 9999999) {
            ToastUtils.showTextToast(fragment.activity, "\u8f93\u5165\u4ef7\u683c\u5e94\u57280~9999999\u4e4b\u95f4");
            return;
        }
        String value = StringUtils.formatNumber(price);
        fragment.draft.setFree(isHide);
        fragment.draft.setSalePrice(value);
        fragment.priceText.setText(isHide ? "\u514d\u8d39" : value + fragment.getString(R.string.pay_account_unit)
                + fragment.getString(R.string.price_limit));
    }
}
