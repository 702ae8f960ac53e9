package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.view.activity.pay.PayItemsCallback;
import com.dormevio.zhiyue.android.view.activity.pay.PayAmountCallback;

public class PayController {
	private boolean wXAppInstalled;
	private PayAmountCallback amountListener;
	private PayItemsCallback itemsListener;
	public static class Amounts {
	}

	public boolean isWXAppInstalled() {
		return wXAppInstalled;
	}

	public void setAmountListener(PayAmountCallback amountListener) {
		this.amountListener = amountListener;
	}

	public void setItemsListener(PayItemsCallback itemsListener) {
		this.itemsListener = itemsListener;
	}
}
