/*
 * Holds three ClipBasic lists (all, approved and clips), an apply time as a long and a status int.
 * Any list is null when absent, and unset numbers read 0.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;

/**
 * The product list clips meta, as the server sends it.
 */
public class ProductListClipsMeta implements java.io.Serializable {
	private List<ClipBasic> all;
	private long applyTime;
	private List<ClipBasic> approved;
	private List<ClipBasic> clips;
	private int status;

	public List<ClipBasic> getAll() {
		return all;
	}

	public long getApplyTime() {
		return applyTime;
	}

	public List<ClipBasic> getApproved() {
		return approved;
	}

	public List<ClipBasic> getClips() {
		return clips;
	}

	public int getStatus() {
		return status;
	}
}
