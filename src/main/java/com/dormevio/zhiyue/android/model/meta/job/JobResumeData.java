package com.dormevio.zhiyue.android.model.meta.job;

public class JobResumeData {
}
