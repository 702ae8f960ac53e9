package com.dormevio.zhiyue.android.view.activity.dialog;

public class OptionDialog {
}
