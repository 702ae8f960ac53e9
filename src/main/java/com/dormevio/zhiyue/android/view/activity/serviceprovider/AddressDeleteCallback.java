/*
 * Reacts to the outcome of an address-list action for the owning ServiceAddrManagerActivity. On
 * success it reloads the addresses and shows a fixed toast. On failure it shows the given message,
 * or a fixed fallback when that message is null or blank.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddrListAdapter;
import com.dormevio.zhiyue.android.utils.StringUtils;

class AddressDeleteCallback implements AddrListAdapter.OnAddrChosenListener {
    AddressDeleteCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.reloadAddrs();
        this.activity.showToast("\u5220\u9664\u6210\u529f");
    }

    @Override
    public void onFailure(String msg) {
        if (StringUtils.isNotBlank(msg)) {
            this.activity.showToast(msg);
        } else {
            this.activity.showToast("\u5220\u9664\u5931\u8d25");
        }
    }

    final ServiceAddrManagerActivity activity;
}
