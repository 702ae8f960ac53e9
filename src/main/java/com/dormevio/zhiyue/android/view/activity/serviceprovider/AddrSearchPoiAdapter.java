/*
 * Binds one POI search result into a list row of the search activity. The title goes to one text
 * view and the province, city and district names, joined together, go to another. A tap on the row
 * hands the item and that joined text to AddrSearchPoiClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

/**
 * POI 匹配信息适配器.
 */
class AddrSearchPoiAdapter extends GenericItemBinder {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrSearchActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  AddrSearchPoiAdapter(ServiceProductEditAddrSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void bindItem(View view, Object item) {
    // The cast expects the list to hold only PoiItem objects.
    showPoiItem(view, (PoiItem) item);
  }

  /**
   * 展示匹配 POI 信息
   * 
   * @param view
   *          承载展示的视图
   * @param poiItem
   *          POI 项
   */
  public void showPoiItem(View view, final PoiItem poiItem) {
    // When the row or the item is null, nothing is bound.
    if (view == null || poiItem == null) {
      return;
    }
    // The parts are joined with no separator, so province A, city B and district C give "ABC". The
    // click listener later puts this same string in front of the title.
    final String city = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName();
    TextView nameView = (TextView) view.findViewById(R.id.tv_pli_poi_where);
    nameView.setText(poiItem.getTitle());
    TextView detailView = (TextView) view.findViewById(R.id.tv_pli_poi_city);
    detailView.setText(city);
    // Each bind sets a new listener, which replaces the one a reused row carried before.
    view.setOnClickListener(new AddrSearchPoiClickListener(this, poiItem, city));
  }

}
