package com.dormevio.zhiyue.android.feed;

import java.util.Timer;
/**
 * Starts the timer that reports the posts shown, every ten seconds, on the shared handler of the
 * post holders.
 */
class StartReportRunnable implements Runnable {
	static final long PERIOD = 10000;
	final SubjectArticleViewHolder owner;

	StartReportRunnable(SubjectArticleViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.timer != null)
			owner.timer.cancel();
		owner.timer = new Timer();
		owner.reportTask = owner.new ReportTask();
		owner.timer.schedule(owner.reportTask, PERIOD, PERIOD);
	}
}
