package com.dormevio.zhiyue.android.view.activity;

public class ResultChromeClient {
}
