/*
 * Turns a tapped POI row into the map activity's result and closes the activity. The item's title,
 * the region text joined with the title, and the item's latitude and longitude go into a
 * LocationAddressInfoMeta. That object is serialized to JSON under the LOCATION_ADDRESS_INFO extra
 * and returned with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddrMapPoiClickListener implements View.OnClickListener {
    final AddrMapPoiAdapter adapter;
    final PoiItem poiItem;
    final String address;

    AddrMapPoiClickListener(AddrMapPoiAdapter adapter, PoiItem poiItem, String city) {
        this.adapter = adapter;
        this.poiItem = poiItem;
        // The city argument is the adapter's joined province, city and district text, kept here as
        // address.
        this.address = city;
    }

    @Override
    public void onClick(View v) {
        // This call pairs with onClickEventExit at the end, so the two bracket the handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent data = new Intent();
        LocationAddressInfoMeta locationInfo = new LocationAddressInfoMeta();
        locationInfo.setName(poiItem.getTitle());
        // Region "ABC" and title "T" give where "ABCT", with no separator.
        locationInfo.setWhere(address + poiItem.getTitle());
        locationInfo.setLat(poiItem.getLatLonPoint().getLatitude());
        locationInfo.setLng(poiItem.getLatLonPoint().getLongitude());
        // If serialization throws, the exception is dropped and the result is still sent, without
        // the LOCATION_ADDRESS_INFO extra.
        try {
            data.putExtra("LOCATION_ADDRESS_INFO", JsonSerializer.toJson(locationInfo));
        } catch (Exception e) {
        }
        // The result is set before finish so that it travels back to the caller when this activity
        // closes.
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
