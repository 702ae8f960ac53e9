package com.dormevio.zhiyue.android.model.meta.job;

/**
 * The job resume bean, as the server sends it.
 */
public class JobResumeBean implements java.io.Serializable {
	private int code;
	private JobResumeData data;

	public int getCode() {
		return code;
	}

	public JobResumeData getData() {
		return data;
	}
}
