package com.dormevio.zhiyue.android.model.meta.job;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;

/**
 * The job resume data, as the server sends it.
 */
public class JobResumeData implements java.io.Serializable {
	private ResumeBvo resume;

	public ResumeBvo getResume() {
		return resume;
	}
}
