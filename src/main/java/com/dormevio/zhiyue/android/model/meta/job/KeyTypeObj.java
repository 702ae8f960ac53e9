/*
 * Holds an area's count, id and name, all as strings, together with a DiversTagsBean.DataBean.
 * Only that bean can be replaced through a setter; the three area strings are read-only.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;

/**
 * The key type obj, as the server sends it.
 */
public class KeyTypeObj implements java.io.Serializable {
	private String areaCount;
	private String areaId;
	private String areaName;
	private DiversTagsBean.DataBean diversTagsBean;

	public String getAreaCount() {
		return areaCount;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public DiversTagsBean.DataBean getDiversTagsBean() {
		return diversTagsBean;
	}

	public void setDiversTagsBean(DiversTagsBean.DataBean diversTagsBean) {
		this.diversTagsBean = diversTagsBean;
	}
}
