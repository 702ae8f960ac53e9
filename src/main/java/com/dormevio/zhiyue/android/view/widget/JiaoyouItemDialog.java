/*
 * Full-screen dialog that shows one dating card for a user and shows itself at the end of its
 * constructor. It inflates the card layout, sizes it to the display, and fills a JiaoyouCardHolder
 * from the item's images, name, area, description, age, sex, relation and tags before setting it
 * as content. Unless isSub is set, it also asks the model for the dating status. The resulting
 * JiaoyouDatingResponse later swaps in the action buttons or a close icon on the same inflated
 * view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.adapter.JiaoyouAdapter.JiaoyouCardHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaoyouItemDialog extends Dialog {
	JiaoyouItemsBean item = null;
	private Activity activity;
	/**
	 * Package-visible so that JiaoyouDatingResponse and its listeners can reach the model through
	 * the dialog.
	 */
	ZhiyueModel zhiyueModel;
	/**
	 * Card width in pixels, set from the display below and passed to the holder and the avatar
	 * loader.
	 */
	int width;

	public JiaoyouItemDialog(Activity context, JiaoyouItemsBean itemBean, boolean isSub) {
		super(context, R.style.normal_dialog);
		item = itemBean;
		activity = context;
		zhiyueModel = ZhiyueApplication.getInstance().getModel();

		// The window fills the screen, and the inflated view is also given the display size as its
		// minimum.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View vv = View.inflate(context, R.layout.item_jiaoyou_main_copy, null);

		if (activity instanceof Activity) {
			Display mDisplay = activity.getWindowManager().getDefaultDisplay();
			vv.setMinimumHeight(mDisplay.getHeight());
			vv.setMinimumWidth(mDisplay.getWidth());
			int padding = DisplayUtils.dipToPx(activity, 16.0F);
			// The width leaves 16 dp on each side. If 16 dp is 48 px, a 1080-px display gives 1080
			// - 96 = 984.
			width = mDisplay.getWidth() - padding*2;
		}

		if (item != null){
			// A normal open asks for the dating status and lets the response wire the buttons. A
			// sub open skips the request and shows a close icon that only dismisses.
			if (!isSub) {
				zhiyueModel.datingAboutUser(context, item.getId(), new JiaoyouDatingResponse(this, vv, context, item));
			}else{
				vv.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
				vv.findViewById(R.id.iv_ijm_close).setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						dismiss();
					}
				});
			}
			int childRadius = DisplayUtils.dipToPx(activity, 10.0F);
			int childMargin = DisplayUtils.dipToPx(activity, 13.0F);
			// Uses a 10 dp corner radius and a 13 dp margin for the card's children.
			JiaoyouCardHolder holder = new JiaoyouCardHolder(vv, width, childRadius, childMargin, true, 0);

			List<String> images = new ArrayList<>();
			String imageData = item.getImageId();
			if (!TextUtils.isEmpty(imageData)) {
				// Limit -1 keeps trailing empty pieces, and the loop below drops every empty
				// piece. For example, "a,,b," gives four pieces and images [a, b].
				String[] array = imageData.split(",", -1);
				if (array != null && array.length > 0) {
					String first = array[0];
					// The avatar shows the first piece as a square at the card width.
					ImageLoader.getInstance().display(holder.avatarView, first, width, width);
					for (int i = 0; i < array.length; i++) {
						if (!TextUtils.isEmpty(array[i])) {
							images.add(array[i]);
						}
					}
				}
			}
			// The count badge appears only for two or more images, so [a, b] shows 2.
			if (images.size() > 1) {
				holder.countText.setText(String.valueOf(images.size()));
				holder.countBadge.setVisibility(View.VISIBLE);
			} else {
				holder.countBadge.setVisibility(View.GONE);
			}

			// The click listener receives the filtered list, not the raw pieces.
			holder.avatarView.setOnClickListener(new JiaoyouImageClickListener(this, context, images));

			holder.name.setText(item.getName());
			if (TextUtils.isEmpty(item.getArea())) {
				holder.areaText.setVisibility(View.GONE);
			} else {
				holder.areaText.setVisibility(View.VISIBLE);
				holder.areaText.setText(item.getArea());
			}
			// An empty description falls back to a prefixed join date when joinAppTime is
			// positive; otherwise the line is hidden.
			if (TextUtils.isEmpty(item.getDescription())) {
				long time = item.getJoinAppTime();
				if (time > 0L) {
					String text = DateUtils.formatDate(time);
					holder.descriptionText.setText("已加入生活圈：" + text);
					holder.descriptionText.setVisibility(View.VISIBLE);
				} else {
					holder.descriptionText.setVisibility(View.GONE);
				}
			} else {
				holder.descriptionText.setText(item.getDescription());
			}
			holder.ageText.setText(String.valueOf(item.getAge() + "岁"));
			// Sex 2 gets the woman icon; any other value, including 0, gets the man icon.
			if (item.getSex() == 2) {
				holder.genderIcon.setImageResource(R.drawable.icon_user_info_woman);
			} else {
				holder.genderIcon.setImageResource(R.drawable.icon_user_info_man);
			}
			int relations = item.getRelations();
			// Relation 0 clears both icons and uses the plain background. 1 shows the like icon, 3
			// shows the superlike icon, and 100 shows the like icon with the like background set
			// on likeBackground. Other values keep the layout's defaults. The values 1 and 3 match
			// what the like and superlike buttons send.
			if (0 == relations) {
				holder.superLikeIcon.setVisibility(View.GONE);
				holder.likeIcon.setVisibility(View.GONE);
				holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_back);
			} else if (1 == relations) {
				holder.superLikeIcon.setVisibility(View.GONE);
				holder.likeIcon.setVisibility(View.VISIBLE);
				holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
			} else if (3 == relations) {
				holder.superLikeIcon.setVisibility(View.VISIBLE);
				holder.likeIcon.setVisibility(View.GONE);
				holder.pictureBackground.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
			} else if (100 == relations) {
				holder.superLikeIcon.setVisibility(View.GONE);
				holder.likeIcon.setVisibility(View.VISIBLE);
				holder.likeBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
			}
			List<JiaoYouTagsBean> tags = item.getTags();
			holder.tagsView.setData(tags);
		}

		setContentView(vv);
		// Outside touches do not close the card; the close icon or a button action dismisses it.
		setCanceledOnTouchOutside(false);

		// Constructing the dialog is enough to display it.
		show();
	}
}
