/*
 * Holds a user id and a follow value, both fixed at construction.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Event posted for user follow.
 */
public class UserFollowEvent {
	private int follow;
	private String userId;

	/**
	 * The user id comes before the follow value.
	 */
	public UserFollowEvent(String userId, int follow) {
		this.userId = userId;
		this.follow = follow;
	}
	public int getFollow() {
		return follow;
	}

	public String getUserId() {
		return userId;
	}
}
