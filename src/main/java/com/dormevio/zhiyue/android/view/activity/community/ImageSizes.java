/*
 * Computes pixel sizes for post images, both single images and rows of three, from the screen
 * width, dimension resources and configured caps.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class ImageSizes {

	public static int getMultiImageSize(Context context) {
		int imgFrameLeft = SystemManagers.getDimenPx(context, R.dimen.community_muti_image_padding_left);
		int imgFrameRight = SystemManagers.getDimenPx(context, R.dimen.community_muti_image_padding_right);
		int imgSpaceRight = SystemManagers.getDimenPx(context, R.dimen.community_muti_image_horizontal_space);
		int contentWidth = getContentWidth(context);
		// Three images share a row with two gaps between them; for example, content width 1000,
		// paddings 20 and 20 and gap 10 give (1000 - 40 - 20) / 3 = 313.
		int maxSizeByPadding = (contentWidth - imgFrameLeft - imgFrameRight - imgSpaceRight * 2) / 3;
		
		int maxSizeByConfig = SystemManagers.getDimenPx(context, R.dimen.community_muti_image_size);

		// The smaller of the fitted size and the configured size wins, so wide screens are capped.
		return Math.min(maxSizeByPadding, maxSizeByConfig);

	}

	public static int getSingleImageSize(Context context) {
		int imgFrameLeft = SystemManagers.getDimenPx(context, R.dimen.img_frame_left);
		int imgFrameRight = SystemManagers.getDimenPx(context, R.dimen.img_frame_right);
		int contentWidth = getContentWidth(context);
		// A single image may span the whole content width less its frame padding.
		int maxSizeByPadding = contentWidth - imgFrameLeft - imgFrameRight;

		int maxSizeByConfig = SystemManagers.getDimenPx(context, R.dimen.community_single_image_size);

		return Math.min(maxSizeByPadding, maxSizeByConfig);

	}

	// 去除左右padding的长度
	private static int getContentWidth(Context context) {
		// The context must be an Activity whose application is ZhiyueApplication, because the
		// screen width comes from that cast.
		int imgFrameLeft = SystemManagers.getDimenPx(context, R.dimen.image_frame_left);
		int imgFrameRight = SystemManagers.getDimenPx(context, R.dimen.image_frame_right);
		int postItemPadding = SystemManagers.getDimenPx(context, R.dimen.post_item_padding);
		DisplayMetrics dm = ((ZhiyueApplication) (((Activity) context)).getApplication()).getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		return screenWidth - imgFrameLeft - imgFrameRight - postItemPadding * 2;
	}
}
