package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product list clips meta, as the server sends it.
 */
public class ProductListClipsMeta {
	private String all;
	private long applyTime;
	private String approved;
	private String clips;
	private int status;

	public String getAll() {
		return all;
	}

	public long getApplyTime() {
		return applyTime;
	}

	public String getApproved() {
		return approved;
	}

	public String getClips() {
		return clips;
	}

	public int getStatus() {
		return status;
	}
}
