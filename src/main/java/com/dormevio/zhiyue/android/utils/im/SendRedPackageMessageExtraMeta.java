package com.dormevio.zhiyue.android.utils.im;


/**
 * The extra of a sent red packet message: the wishes shown with it.
 */
public class SendRedPackageMessageExtraMeta {
	private String wishes;

	public String getWishes() {
		return wishes;
	}
}
