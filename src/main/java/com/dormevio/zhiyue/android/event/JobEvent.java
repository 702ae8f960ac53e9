package com.dormevio.zhiyue.android.event;

/**
 * Posted (sticky) before a job's page opens from a job row: where the row was (from), the clip it
 * was listed in ("" without one) and the job's id.
 */
public class JobEvent {
	private final int from;
	private final String clipId;
	private final String jobId;

	public JobEvent(int from, String clipId, String jobId) {
		this.from = from;
		this.clipId = clipId;
		this.jobId = jobId;
	}

	public int getFrom() {
		return from;
	}

	public String getClipId() {
		return clipId;
	}

	public String getJobId() {
		return jobId;
	}
}
