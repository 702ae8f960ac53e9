package com.dormevio.zhiyue.android.event;

/**
 * Posted (sticky) when a job is tapped in a feed: tag 2 when it was tapped on a company's home
 * page, 1 elsewhere; the clip it was listed in and the job's id.
 */
public class JobClickEvent {
	private final int tag;
	private final String clipId;
	private final String jobId;

	public JobClickEvent(int tag, String clipId, String jobId) {
		this.tag = tag;
		this.clipId = clipId;
		this.jobId = jobId;
	}

	public int getTag() {
		return tag;
	}

	public String getClipId() {
		return clipId;
	}

	public String getJobId() {
		return jobId;
	}
}
