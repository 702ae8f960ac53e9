package com.dormevio.zhiyue.android.event;

/**
 * Event posted for warm user changed: whether the user is now a warm user.
 */
public class WarmUserChangedEvent {

	private final boolean warmUser;

	public WarmUserChangedEvent(boolean warmUser) {
		this.warmUser = warmUser;
	}

	public boolean isWarmUser() {
		return warmUser;
	}
}
