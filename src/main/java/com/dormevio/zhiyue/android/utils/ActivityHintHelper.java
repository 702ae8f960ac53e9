package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

/**
 * Tells the user that an action (a like, a follow) won a red packet.
 */
public class ActivityHintHelper {
	private final Activity activity;

	public ActivityHintHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing shows for no packet.
	 */
	public void show(RedPacketData packet) {
		if (packet == null || StringUtils.isBlank(packet.getRedPacketId()))
			return;
		ToastUtils.showLong(activity, "恭喜获得红包");
	}
}
