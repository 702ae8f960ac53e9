package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;

/**
 * The grab settings meta, as the server sends it: the fee entries and the kinds of grab.
 */
public class GrabSettingsMeta implements java.io.Serializable {
	private List<GrabFee> fees;
	private List<GrabType> types;

	public List<GrabFee> getFees() {
		return fees;
	}

	public List<GrabType> getTypes() {
		return types;
	}

	/**
	 * A fee a grab can be set to. style 1 is a percentage of the amount and style 2 a fixed fee
	 * in hundredths; value holds the number as text.
	 */
	public static class GrabFee implements java.io.Serializable {
		private String grabType;
		private int type;
		private int style;
		private String value;

		public String getGrabType() {
			return grabType;
		}

		public int getType() {
			return type;
		}

		public int getStyle() {
			return style;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * A kind of grab.
	 */
	public static class GrabType implements java.io.Serializable {
	}
}
