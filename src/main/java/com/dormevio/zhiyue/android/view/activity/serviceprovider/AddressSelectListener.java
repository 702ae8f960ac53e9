/*
 * Forwards an edit event from the address list adapter to the activity's selectAddress, passing
 * the tapped AddressDetailMeta unchanged, so editing an entry selects it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddrListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

class AddressSelectListener implements AddrListAdapter.OnAddrEditListener {
    AddressSelectListener(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddrEdit(AddressDetailMeta item) {
        this.activity.selectAddress(item);
    }

    final ServiceAddrManagerActivity activity;
}
