package com.dormevio.zhiyue.android.model.meta.coupon;

public class CouponItemMeta {
}
