package com.dormevio.zhiyue.android.view.activity.job;

public class ModifyJobSummary {
}
