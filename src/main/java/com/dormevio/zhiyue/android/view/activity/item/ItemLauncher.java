package com.dormevio.zhiyue.android.view.activity.item;

public class ItemLauncher {
}
