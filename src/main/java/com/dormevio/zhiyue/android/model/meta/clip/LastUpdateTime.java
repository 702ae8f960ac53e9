/*
 * Holds a named timestamp that can only move forward through setTime, and converts it to and from
 * JSON with the app's shared mapper and serializer.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;

public class LastUpdateTime {

	public LastUpdateTime() {
	}

	/**
	 * The constructor sets time directly, without the forward-only check in setTime.
	 */
	public LastUpdateTime(String name, long time) {
		super();
		this.name = name;
		this.time = time;
	}

	String name;
	long time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Ignores values not later than the current one. With time 100, setTime(90) leaves 100 and
	 * setTime(120) stores 120.
	 */
	public void setTime(long time) {
		if (time > this.time) {
			this.time = time;
		}
	}

	@Override
	public String toString() {
		return "更新于:" + DateUtils.format(time);
	}

	/**
	 * Returns null for blank input and for JSON that fails to parse; the failure is only printed.
	 */
	public static LastUpdateTime parserFromJsonString(String lastUpdateV3) {
		if (StringUtils.isNotBlank(lastUpdateV3)) {
			try {
				return JsonConfig.getMapper().readValue(lastUpdateV3, LastUpdateTime.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String toJsonString() throws ApiException2 {
		return JsonSerializer.serialize(this);
	}
}
