package com.dormevio.zhiyue.android.view.activity;

public class ZhiyuePreferenceActivity extends android.preference.PreferenceActivity {
}
