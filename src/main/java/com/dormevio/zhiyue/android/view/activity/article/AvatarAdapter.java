/*
 * Shows up to 20 avatar URLs as round, center-cropped 32dp image views spaced 5dp apart,
 * converting dp to pixels once in the constructor. Each bound view either loads its URL through
 * the shared ImageLoader or falls back to a default avatar. Each tap opens the agree-users screen
 * for the articleId last passed to setArticleId.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter {

	Activity activity;
	/**
	 * This class has no setter for the list; when it is null or empty, getItemCount returns 0 and
	 * binding leaves images untouched.
	 */
	List<String> avatarUrls;
	int avatarSize;
	int avatarSpacing;
	RecyclerView.LayoutParams layoutParams;
	String articleId;

	public AvatarAdapter(Activity activity) {
		this.activity = activity;
		avatarSize = DisplayUtils.dp2px(activity, 32.0F);
		avatarSpacing = DisplayUtils.dp2px(activity, 5.0F);
		// Template for the item views; each item view gets its own copy of these LayoutParams.
		layoutParams = new RecyclerView.LayoutParams(avatarSize, avatarSize);
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RoundImageView view = new RoundImageView(parent.getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setType(0);
		// The right margin is written into the shared template before the copy, so each new view's
		// own LayoutParams carries it. The cast selects the MarginLayoutParams copy constructor.
		layoutParams.setMargins(0, 0, avatarSpacing, 0);
		view.setLayoutParams(new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams));
		return new AvatarViewHolder(view);
	}

	/**
	 * Images are set only when the list is non-empty. The click listener is attached on every bind
	 * either way, and it reads articleId only when clicked.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder == null) {
			return;
		}
		if (avatarUrls != null && avatarUrls.size() > 0) {
			// A null or blank URL shows the default avatar instead of calling the loader.
			if (StringUtils.hasText(avatarUrls.get(position))) {
				ImageLoader.getInstance().loadImage(avatarUrls.get(position),
						(RoundImageView) holder.itemView);
			} else {
				((RoundImageView) holder.itemView).setImageResource(R.drawable.default_avatar_ios7);
			}
		}
		((RoundImageView) holder.itemView).setOnClickListener(new AvatarClickListener(this));
	}

	@Override
	public int getItemCount() {
		// Caps the count at 20: 35 URLs give 20, 7 give 7, and a null or empty list gives 0.
		if (avatarUrls != null && avatarUrls.size() >= 0) {
			if (avatarUrls.size() > 0 && avatarUrls.size() <= 20) {
				return avatarUrls.size();
			} else if (avatarUrls.size() > 20) {
				return 20;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * The holder's imageView is the item view itself.
	 */
	class AvatarViewHolder extends RecyclerView.ViewHolder {

		View imageView;

		public AvatarViewHolder(View itemView) {
			super(itemView);
			imageView = itemView;
		}

	}

}
