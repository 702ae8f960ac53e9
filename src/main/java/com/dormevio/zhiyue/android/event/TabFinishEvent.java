package com.dormevio.zhiyue.android.event;

/**
 * Event posted for tab finish.
 */
public class TabFinishEvent {
	private boolean finished;

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
