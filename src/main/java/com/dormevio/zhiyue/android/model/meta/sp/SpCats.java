package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * A page of sp cats, as the server sends it.
 */
public class SpCats {
	private List<SpCatItem> cate;
	public int showStreet;

	public List<SpCatItem> getCate() {
		return cate;
	}
}
