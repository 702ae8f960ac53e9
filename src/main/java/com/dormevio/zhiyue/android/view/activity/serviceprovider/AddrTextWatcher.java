/*
 * Caps the address detail text at 128 characters. After every edit it reads the whole field, and
 * once the length passes 128 it shows a toast and installs a length filter on that same field.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * 服务商 地址选择
 */
class AddrTextWatcher implements TextWatcher {

    final ServiceProductEditAddrActivity activity;

    AddrTextWatcher(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        final String input = activity.detailEdit.getText().toString();
        if (input.length() > 128) {
            ToastUtils.show(activity.getActivity(), "最多允许128个字");
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(128);
            // setFilters replaces the field's whole filter array, so any filters set on this field
            // earlier no longer apply.
            activity.detailEdit.setFilters(fArray);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
