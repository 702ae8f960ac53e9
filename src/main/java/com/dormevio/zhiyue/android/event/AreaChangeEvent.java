package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * Posted when another area is picked: the city chosen and its position in the list shown.
 */
public class AreaChangeEvent {
	public CityMetaBeanDataItem cityItem;
	public int position;

	public AreaChangeEvent(CityMetaBeanDataItem cityItem, int position) {
		this.cityItem = cityItem;
		this.position = position;
	}
}
