package com.dormevio.zhiyue.android.view.activity.search;

public class NewSearchActivity {
}
