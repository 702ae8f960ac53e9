package com.dormevio.zhiyue.android.view.activity.page;

public class ZhiyueModelActivityPage {
}
