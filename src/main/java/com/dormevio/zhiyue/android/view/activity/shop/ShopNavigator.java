package com.dormevio.zhiyue.android.view.activity.shop;

public class ShopNavigator {
}
