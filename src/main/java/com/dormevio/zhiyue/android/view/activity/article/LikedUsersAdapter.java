/*
 * Supplies avatar cells for liked users from a list of URL strings. setLikedUsers stores the list
 * and the total agree count, then refreshes the view. At most 20 cells are shown, and the last one
 * shows a "more" indicator when agrees exceeds 20.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class LikedUsersAdapter extends BaseAdapter {

	Activity activity;

	public LikedUsersAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	List list;
	/**
	 * Reassigned on every getView call, so these fields hold the views of the most recently built
	 * cell.
	 */
	RoundImageView avatarView;
	ImageView moreView;
	int agrees = 0;

	public void setLikedUsers(List list, int agrees) {
		this.list = list;
		this.agrees = agrees;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Caps the count at 20: 30 URLs give 20, 5 give 5, and a null or empty list gives 0.
		if (list != null && list.size() >= 0) {
			if (list.size() > 0 && list.size() <= 20) {
				return list.size();
			} else if (list.size() > 20) {
				return 20;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (list != null) {
			// Elements are cast to String. A new cell is inflated on every call, and the recycled
			// view passed in is ignored.
			String avatar = (String) list.get(i);
			view = View.inflate(activity, R.layout.grid_article_liked_user_avatar_item, null);
			avatarView = (RoundImageView) view.findViewById(R.id.avatar_user_article_liked);
			moreView = (ImageView) view.findViewById(R.id.avatar_user_article_liked_more);
			if (StringUtils.hasText(avatar)) {
				ImageLoader.getInstance().displayImage(avatar, avatarView, ImageLoader.getDefaultOptions());
			} else {
				avatarView.setImageResource(R.drawable.default_avatar_ios7);
			}
		}

		// Index 19 is the last cell getCount allows. For example, agrees of 57 shows the indicator
		// there, while agrees of 20 does not.
		if (i == 19 && agrees > 20) {
			moreView.setVisibility(View.VISIBLE);
		} else {
			moreView.setVisibility(View.GONE);
		}
		return view;
	}

}
