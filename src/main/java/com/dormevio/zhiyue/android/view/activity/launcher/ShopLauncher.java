package com.dormevio.zhiyue.android.view.activity.launcher;

public class ShopLauncher {
}
