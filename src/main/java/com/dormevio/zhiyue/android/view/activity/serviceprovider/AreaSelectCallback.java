package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AreaPickerView;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/**
 * The area picked: the row shows province, city and district one after another, as an address
 * being edited shows them, and the address takes the smallest area's id (the district's, else the
 * city's, else the province's) as its region.
 */
class AreaSelectCallback implements AreaPickerView.Callback {

    final AddrCreateActivity activity;

    AreaSelectCallback(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(IdNameMeta province, IdNameMeta city, IdNameMeta district) {
        IdNameMeta region = district != null ? district : city != null ? city : province;
        activity.areaText.setText(province.getName() + (city != null ? city.getName() : "")
                + (district != null ? district.getName() : ""));
        activity.addressMeta.setRegion_id(region.getId());
    }
}
