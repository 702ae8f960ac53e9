/*
 * Handles success or failure of an address-list action for ServiceAddrManagerActivity. Success
 * calls loadAddrs to fetch the list again and shows a fixed toast; failure shows the given
 * message, or a fixed fallback if that message is null or blank.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddrListAdapter;
import com.dormevio.zhiyue.android.utils.StringUtils;

class AddressSetDefaultCallback implements AddrListAdapter.OnAddrDeleteListener {
    AddressSetDefaultCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.loadAddrs();
        this.activity.showToast("\u8bbe\u7f6e\u6210\u529f");
    }

    @Override
    public void onFailure(String msg) {
        if (StringUtils.isNotBlank(msg)) {
            this.activity.showToast(msg);
        } else {
            this.activity.showToast("\u8bbe\u7f6e\u9ed8\u8ba4\u5730\u5740\u5931\u8d25");
        }
    }

    final ServiceAddrManagerActivity activity;
}
