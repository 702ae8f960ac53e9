package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab settings meta, as the server sends it.
 */
public class GrabSettingsMeta {

	/**
	 * A fee a grab can be set to.
	 */
	public static class GrabFee implements java.io.Serializable {
	}

	/**
	 * A kind of grab.
	 */
	public static class GrabType implements java.io.Serializable {
	}
}
