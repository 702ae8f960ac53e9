package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.SecondHandPriceDialog;

/** Puts the price picked for a sale post on the form and in the draft (isHide: given away free). */
class PriceSelectCallback implements SecondHandPriceDialog.SecondHandPriceListener {
    final SecondHandSaleTougaoFragment fragment;

    PriceSelectCallback(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(double price, boolean isHide) {
        if (price < 0 || price > 9999999) {
            ToastUtils.showTextToast(fragment.activity, "输入价格应在0~9999999之间");
            return;
        }
        fragment.draft.setFree(isHide);
        fragment.draft.setSalePrice(StringUtils.formatNumber(price));
        fragment.priceText.setText(isHide ? "免费" : StringUtils.formatNumber(price));
    }
}
