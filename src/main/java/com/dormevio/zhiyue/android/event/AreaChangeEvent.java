package com.dormevio.zhiyue.android.event;

/**
 * Event posted for area change.
 */
public class AreaChangeEvent {
	public String cityItem;
	public String position;

}
