package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * A page of sp cats, as the server sends it.
 */
public class SpCats implements java.io.Serializable {
	private List<SpCatItem> cate;
	public int showStreet;

	public List<SpCatItem> getCate() {
		return cate;
	}
}
