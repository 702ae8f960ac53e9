package com.dormevio.zhiyue.android.view.async;

public class CouponNotifyLoader {
}
