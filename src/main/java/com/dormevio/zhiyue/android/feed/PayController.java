package com.dormevio.zhiyue.android.feed;

public class PayController {
	public static class Amounts {
	}
}
