package com.dormevio.zhiyue.android.event;

/**
 * Event posted for resume state.
 */
public class ResumeStateEvent {
	private int source;

	public int getSource() {
		return source;
	}
}
