package com.dormevio.zhiyue.android.model.meta.job;

/**
 * The job resume data, as the server sends it.
 */
public class JobResumeData implements java.io.Serializable {
	private String resume;

	public String getResume() {
		return resume;
	}
}
