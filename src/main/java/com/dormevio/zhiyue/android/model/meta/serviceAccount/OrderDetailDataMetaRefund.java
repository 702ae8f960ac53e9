package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The order detail data meta refund, as the server sends it.
 */
public class OrderDetailDataMetaRefund implements java.io.Serializable {
	private int refund_status;

	public int getRefund_status() {
		return refund_status;
	}
}
