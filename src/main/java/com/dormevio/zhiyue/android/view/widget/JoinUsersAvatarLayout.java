/*
 * Builds a row of overlapping round avatars preceded by a fixed followers icon. showAvatars clears
 * the row, makes each avatar a square as tall as the layout, and gives each avatar a negative 4dp
 * left margin so it overlaps the one before. Blank ids fall back to a default avatar image.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinUsersAvatarLayout extends LinearLayout {
	private Context mContext;
	private List<String> imageIds;
	public JoinUsersAvatarLayout(Context context) {
		super(context);
	}

	public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * 设置头像的id
	 * @param imageids
	 */
	public void setImageIds(List<String> imageids) {
		imageIds = imageids;
	}
	
	/**
	 * 展现头像
	 */
	public void showAvatars(List<String> imageIdList, int unused, int maxViews) {
		// Clearing first lets the method be called again without appending a second row.
		this.removeAllViews();
		// Layout params must already be set before this call; their height becomes the side of
		// each square avatar.
		int height = this.getLayoutParams().height;
		LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(height, height);
		// The negative margin slides each avatar 4dp over the previous one.
		int margin = DisplayUtils.dp2px(this.mContext, -4.0f);
		avatarLayoutParams.setMargins(margin, 0, 0, 0);
		// A null or empty list leaves the row empty, with no icon either.
		if ((imageIdList != null) && (imageIdList.size() > 0)) {// List of Ids
			// Inserts "" at the front of a copy of the caller's list, so slot 0 is the icon.
			// maxViews counts the icon, e.g. 5 shows the icon plus 4 avatars.
			imageIdList = new ArrayList<String>(imageIdList);
			imageIdList.add(0, "");
			int shown = 0;
			int index = 0;
			// Stops at the end of the list or after maxViews views. With 3 ids and maxViews 5 this
			// shows the icon plus 3 avatars; with maxViews 0 it shows nothing.
			for (;;) {
				if (index >= imageIdList.size())
					break;
				shown++;
				if (shown > maxViews)
					break;
				View avatarView = View.inflate(this.getContext(), R.layout.agrees_image_avatar, null);
				RoundImageView avatarImage = (RoundImageView)
						avatarView.findViewById(R.id.comment_like_avatar);
				// The icon gets no overlap params, so only the avatars after it overlap.
				if (index == 0) {
					avatarImage.setImageResource(R.drawable.home_feed_followers_icon);
				} else {
					String imageId = imageIdList.get(index);
					if (index != 0)
						avatarView.setLayoutParams(avatarLayoutParams);
					if (StringUtils.isNotBlank(imageId))
						ImageLoader.getInstance().loadImage(imageId, avatarImage, ImageLoader.getAvatarOptions());
					else
						avatarImage.setImageResource(R.drawable.default_avatar_ios7);
				}
				addView(avatarView);
				index++;
			}
		}
	}
}
